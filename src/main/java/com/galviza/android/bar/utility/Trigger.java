/*
 * Two independent static actions with no shared state: opening the notification panel by calling
 * the hidden status bar service through reflection, and showing a long toast in the top-right
 * corner with the current time. Reflection failures are printed and swallowed, so callers never
 * see an exception and the panel simply stays closed.
 */
package com.galviza.android.bar.utility;

import android.content.Context;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galviza.android.bar.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Trigger {

    public static void triggerNotificationBar(Context context) {
        try {
            // The status bar service name is hidden, so look it up by reflection.
            Field statusBarServiceField = Context.class.getDeclaredField("STATUS_BAR_SERVICE");
            // The field is static, so get(null) reads its value, and that string names the system
            // service to fetch.
            Object statusbar = context.getSystemService(statusBarServiceField.get(null).toString());
            // get method, call it.
            if (statusbar != null) {
                // Android 4.2 renamed expand to expandNotificationsPanel.
                Method method = statusbar.getClass().getMethod(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? "expandNotificationsPanel" : "expand");
                // The expand methods take no arguments, so invoke passes none.
                method.invoke(statusbar);
            }
        } catch (IllegalArgumentException e) {
            // Every catch only logs; the method returns normally either way.
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public static void triggerTime(Context context) {
        LayoutInflater layInflater = LayoutInflater.from(context);
        View toastView = layInflater.inflate(R.layout.toast_time, null);
        TextView tv = (TextView)toastView.findViewById(R.id.toast_time_textView);
        // The millisecond timestamp is formatted in the user's 12- or 24-hour time style.
        tv.setText(DateFormat.getTimeFormat(context).format(System.currentTimeMillis()));
        tv.setBackgroundResource(R.drawable.button_background);
        
        Toast toast = new Toast(context);
        toast.setView(toastView);
        // Zero offsets put the toast flush against the top-right corner.
        toast.setGravity(Gravity.TOP|Gravity.RIGHT, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
