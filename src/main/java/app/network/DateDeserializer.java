package app.network;

import g.d.e.o_2;
import g.d.e.p_2;
import g.d.e.q;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateDeserializer implements p_2 {

    @Override
    public Object a(q jsonElement, Type typeOfT, o_2 context) {
        String strDateTime = jsonElement.i();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Tehran"));

        Date date = null;

        try {
            date = format.parse(strDateTime);
        }
        catch (ParseException e) {
        }

        return date;
    }

}
