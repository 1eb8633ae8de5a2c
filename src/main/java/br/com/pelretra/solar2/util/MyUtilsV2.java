package br.com.pelretra.solar2.util;

import android.content.Context;
import android.text.TextUtils;

import br.com.pelretra.solar2.R;

import java.util.Locale;

/**
 * Helpers of the weather shown on the overview and the plant home.
 */
public class MyUtilsV2 {

    /**
     * The language the weather is asked in: "zh" for Chinese, otherwise the phone's language
     * code ("en", "pt", ...).
     */
    public static String getLanguage(Context context) {
        Locale locale = context == null ? Locale.getDefault() : context.getResources().getConfiguration().locale;
        String lang = locale.getLanguage();
        return TextUtils.isEmpty(lang) ? "en" : lang.toLowerCase(Locale.ROOT);
    }

    /**
     * The icon of a weather condition code: 100 clear, 101-103 cloudy, 104 overcast (150-154 the
     * same at night), 200-213 wind, 300-399 rain, 400-499 snow, 500-515 fog, haze and dust.
     */
    public static int getWeatherIconByCondCode(String condCode) {
        int code;
        try {
            code = Integer.parseInt(condCode == null ? "" : condCode.trim());
        } catch (NumberFormatException e) {
            return R.drawable.weather_cloudy;
        }
        if (code == 100 || code == 150 || code == 900) {
            return R.drawable.weather_sunny;
        }
        if ((code >= 101 && code <= 103) || (code >= 151 && code <= 153) || (code >= 200 && code < 300)) {
            return R.drawable.weather_cloudy;
        }
        if (code == 104 || code == 154) {
            return R.drawable.weather_overcast;
        }
        if (code >= 300 && code < 400) {
            return R.drawable.weather_rain;
        }
        if ((code >= 400 && code < 500) || code == 901) {
            return R.drawable.weather_snow;
        }
        if (code >= 500 && code < 600) {
            return R.drawable.weather_fog;
        }
        return R.drawable.weather_cloudy;
    }
}
