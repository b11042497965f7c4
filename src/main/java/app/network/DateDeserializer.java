/*
 * Parses JSON date strings in the form yyyy-MM-dd'T'HH:mm:ss.SSS as wall-clock times in the
 * Asia/Tehran zone. ApiClient registers it with Gson for the Date type.
 */
package app.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateDeserializer implements JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context) {
        String strDateTime = jsonElement.getAsString();
        // A new formatter is made on each call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared between calls.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Tehran"));

        Date date = null;

        try {
            // Text that does not match the pattern, such as a value without milliseconds, makes
            // parse fail, and null is returned instead of an error.
            date = format.parse(strDateTime);
        }
        catch (ParseException e) {
        }

        return date;
    }

}
