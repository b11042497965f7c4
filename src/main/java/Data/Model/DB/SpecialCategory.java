/*
 * Row of the SpecialCategory table: integer key, nullable category text and name.
 */
package Data.Model.DB;

public class SpecialCategory {
    public int Id;

    public String CategoryId;
    public String Name;
}
