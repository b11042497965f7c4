/*
 * Row of the FavoriteCategory table: integer key, nullable category text, special flag.
 */
package Data.Model.DB;

public class FavoriteCategory  {
    public int Id;

    public String CategoryId;
    public boolean IsSpecial;
}
