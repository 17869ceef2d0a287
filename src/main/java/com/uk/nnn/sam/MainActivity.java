package com.uk.nnn.sam;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    private AdView mAdView;

    static final String nameLanguageKey = "NAME_LANGUAGE";
    String lang;

    //Ключи
    static final String volumeKey = "";

    // для сохранения значений
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Saving the chosen language lets onCreate reapply it after recreation, instead of falling
        // back to the device locale.
        outState.putString(nameLanguageKey, lang);

        outState.putString(volumeKey, ((TextView) findViewById(R.id.textView_rezult)).getText().toString());

        // обязательно вызываем обработчик базового класса
        super.onSaveInstanceState(outState);

    }

    /**
     * This runs after onCreate, so the layout already exists when the saved result text is put
     * back.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
        // восстанавливаем результат
        ((TextView) findViewById(R.id.textView_rezult)).setText(savedInstanceState.getString(volumeKey));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // проверяем, имеются ли сохраненные данные
        if (savedInstanceState != null) {
            lang = savedInstanceState.getString(nameLanguageKey);

        } else {
            //получаем язык для текущей локали
            lang = Locale.getDefault().getLanguage();
        }

        // меняем локаль
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        // The locale must be applied before setContentView and setTitle, so the layout and title
        // pick up strings in this language.
        conf.locale = new Locale(lang);
        resources.updateConfiguration(conf, dm);

        setTitle(getResources().getText(R.string.app_name)); // меняем название приложения
        setContentView(R.layout.activity_main);

        //Реклама
        //инициализация AdMob
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


    }

    @Override
    protected void onResume() {

        super.onResume();
        mAdView.resume();
    }

    @Override
    protected void onPause() {
        mAdView.pause();
        super.onPause();
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        // Обрабатываем нажатие на элемент меню
        switch (item.getItemId()) {
            // An unknown item id leaves the locale and lang unchanged, but the layout is still
            // rebuilt.
            case R.id.selectRu:
                conf.locale = new Locale("ru"); // устанавливаем русский язык
                lang = "ru";
                break;
            case R.id.selectEn:
                conf.locale = new Locale("en"); // устанавливаем английский язык
                lang = "en";
                break;
            case R.id.selectKm:
                conf.locale = new Locale("kv"); // устанавливаем коми-зырянский язык
                lang = "kv";
                break;

        }
        resources.updateConfiguration(conf, dm);

        setTitle(getResources().getText(R.string.app_name)); // меняем название приложения
        // Rebuilding the layout redraws the texts in the new language but clears the entered
        // values. The old ad view is destroyed; the new one is looked up and loaded again.
        mAdView.destroy();
        setContentView(R.layout.activity_main);

        //Реклама
        //инициализация AdMob
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return super.onOptionsItemSelected(item);
    }

    /**
     * Click handler. An empty required-strength field counts as 0 and selects the heads
     * calculation.
     */
    public void Calculate(View view) {
        boolean no_error = true;
        double resultD = 0;
        double inStrengthD = 0;
        double reqStrengthD = 0;

        TextView resultTV = findViewById(R.id.textView_rezult);
        TextView resultNameTV = findViewById(R.id.textView_rezult_name);
        TextView messageTV = findViewById(R.id.textView_message);
        EditText volumeET = findViewById(R.id.editText_volume);
        EditText inStrengthET = findViewById(R.id.editText_inStrength);
        EditText reqStrengthET = findViewById(R.id.editText_reqStrength);

        try {
            // An empty or non-numeric volume or input strength throws NumberFormatException and
            // shows a toast. Values are parsed at float precision and then widened to double.
            double valueD = Float.parseFloat(volumeET.getText().toString()); // Преобразуем строку ввода в дробное
            inStrengthD = Float.parseFloat(inStrengthET.getText().toString()); // Преобразуем строку ввода в дробное

            if (reqStrengthET.getText().length() != 0) { // Если поле Требуемая крепость не пусто, то
                reqStrengthD = Float.parseFloat(reqStrengthET.getText().toString()); // Преобразуем строку ввода в дробное
            }

            // Both checks run independently, so both dialogs can appear for one input.
            if (inStrengthD <= 0 || reqStrengthD < 0 || inStrengthD > 100 || reqStrengthD > 100) { //  Проверяет крепость на коректность
                DialogFragment.getDialog(this, DialogFragment.IDD_Limit).show(); // выведем диалог
                no_error = false; // прерываем расчет
            }
            if (reqStrengthD > inStrengthD) { // Проверяет требуемую крепость не больше ли ввенденной
                DialogFragment.getDialog(this, DialogFragment.IDD_ReqMoreIn).show(); // выведем диалог
                no_error = false; // прерываем расчет
            }

            if (no_error) { // если ошибок не было

                // Division happens only here, with reqStrengthD > 0. Example: strength 40,
                // required 20, volume 1 gives 40/20*1-1 = 1 of water to add.
                if (reqStrengthD > 0) { // Если задана требуемая крепость
                    // Добаление воды
                    resultD = (inStrengthD / reqStrengthD) * valueD - valueD;
                } else {
                    // Головы
                    resultD = (0.15 * (valueD * 0.01 * inStrengthD));
                }
            }
        } catch (NumberFormatException e) {
            no_error = false; // прерываем расчет
            Toast.makeText(this, R.string.exception_numberFormat,
                    Toast.LENGTH_SHORT).show();
        } catch (ArithmeticException e) {
            no_error = false; // прерываем расчет
            Toast.makeText(this, R.string.exception_arithmetic,
                    Toast.LENGTH_SHORT).show();
        } finally {

            // On any error the previous result and texts stay as they were. DecimalFormat "#.###"
            // keeps at most three decimals.
            if (no_error) {

                if (reqStrengthD > 0) {
                    resultNameTV.setText(getResources().getText(R.string.text_need));
                    messageTV.setText(getResources().getText(R.string.text_message));
                    resultTV.setText(new DecimalFormat("#.###").format(resultD));
                } else {
                    resultNameTV.setText(getResources().getText(R.string.text_rezult_name));
                    messageTV.setText(getResources().getText(R.string.text_message_golovi));
                    resultTV.setText(new DecimalFormat("#.###").format(resultD));

                }

            }
        }
    }
}
