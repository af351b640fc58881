/*
 * Runs a first-run screen for choosing the app language and currency. If the don't-show flag is
 * already set, onCreate goes straight to MainActivity before any layout is set. Otherwise it shows
 * a loading overlay, wires Skip and Continue, and fills the language spinner from a fixed list. It
 * fills the currency spinner from a network request. Skip and Continue both set the flag, so the
 * screen is not shown again, but only Continue stores the choices. Both finish this activity after
 * opening MainActivity.
 */
package norlevel.diskominfos.lovebali.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.api.ApiClient;
import norlevel.diskominfos.lovebali.api.CurrencyInterface;
import norlevel.diskominfos.lovebali.base.BaseActivity;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.Preferences;
import norlevel.diskominfos.lovebali.model.Language;
import norlevel.diskominfos.lovebali.model.currency.Currency;
import norlevel.diskominfos.lovebali.model.currency.GetCurrencyResponse;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseSettingActivity extends BaseActivity {

    @BindView(R.id.txtSkip)
    TextView txtSkip;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.spinnerLang)
    Spinner spinnerLang;
    @BindView(R.id.spinnerCurrency)
    Spinner spinnerCurrency;
    @BindView(R.id.viewLoading)
    LinearLayout viewLoading;
    @BindView(R.id.imgLoading)
    ImageView imgLoading;

    /**
     * Spinner positions index directly into this list.
     */
    private List<Language> languageList;
    /**
     * Empty until a 200 reply replaces it with server data. Spinner positions index into whichever
     * list the adapter was built from.
     */
    private List<Currency> currencyList;
    private ArrayAdapter currencyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Preferences.isDontShowSetting(this)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            // Without this return, setContentView and view binding would still run on an activity
            // that is already finishing.
            return;
        }
        setContentView(R.layout.activity_choose_setting);
        ButterKnife.bind(this);

        setColorStaturBar(Color.WHITE);
        setBlackSystemUIVisibility();

        // The loading overlay is shown first and stays up until the currency request ends.
        setDefault();
        setAction();
        setSpinnerLang();
        setSpinnerCurrency();
    }

    private void setDefault() {
        GlideHelper.gifLoading(ChooseSettingActivity.this, imgLoading);
        viewLoading.setVisibility(View.VISIBLE);
    }

    private void setAction() {
        txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Preferences.setDontShowSetting(ChooseSettingActivity.this);

                Intent intent = new Intent(ChooseSettingActivity.this, MainActivity.class);
                startActivity(intent);

                finish();
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Preferences.setDontShowSetting(ChooseSettingActivity.this);
                // languageList always holds two entries and the spinner defaults to the first, so
                // a language is always saved here.
                Preferences.setLang(ChooseSettingActivity.this, languageList.get(spinnerLang.getSelectedItemPosition()).getCode());
                // Nothing is selected when the currency list could not be loaded; the stored
                // currency is kept then.
                if (spinnerCurrency.getSelectedItemPosition() >= 0) {
                    Preferences.setCurrency(ChooseSettingActivity.this, currencyList.get(spinnerCurrency.getSelectedItemPosition()).getCode());
                }

                Intent intent = new Intent(ChooseSettingActivity.this, MainActivity.class);
                startActivity(intent);

                finish();
            }
        });
    }

    private void setSpinnerLang() {

        languageList = new ArrayList<>();
        Language lang;
        // code and name are parallel arrays; entry i of one must match entry i of the other.
        String code[] = {"en", "id"};
        String name[] = {"English", "Bahasa Indonesia"};

        for (int i = 0; i < code.length; i++) {
            lang = new Language();

            lang.setCode(code[i]);
            lang.setName(name[i]);

            languageList.add(lang);
        }

        // ArrayAdapter shows each Language through its toString.
        ArrayAdapter dataAdapter = new ArrayAdapter(ChooseSettingActivity.this, R.layout.item_spinner, languageList);
        spinnerLang.setAdapter(dataAdapter);
    }

    private void setSpinnerCurrency() {
        currencyList = new ArrayList<>();

        final CurrencyInterface currencyInterface = ApiClient.getClient().create(CurrencyInterface.class);

        Call<GetCurrencyResponse> getCurrency = currencyInterface.getCurrencies();

        getCurrency.enqueue(new Callback<GetCurrencyResponse>() {
            @Override
            public void onResponse(Call<GetCurrencyResponse> call, Response<GetCurrencyResponse> response) {
                // Only HTTP 200 with a body fills the spinner. Every other reply goes to the error
                // branch.
                if (response.body() != null && response.code() == 200) {
                    currencyList = response.body().getData();

                    // The adapter is built over the same list object that Continue reads from, so
                    // a selected position maps to the right currency.
                    currencyAdapter = new ArrayAdapter(ChooseSettingActivity.this, R.layout.item_spinner, currencyList);
                    spinnerCurrency.setAdapter(currencyAdapter);

                    viewLoading.setVisibility(View.GONE);
                } else {
                    // The overlay is hidden on every path, so the buttons can be reached even when
                    // loading fails.
                    viewLoading.setVisibility(View.GONE);
                    Snackbar.make(btnContinue, "Error", Snackbar.LENGTH_LONG).show();
                }
            }

            // On failure no currencies are offered; Skip and Continue still work.
            @Override
            public void onFailure(Call<GetCurrencyResponse> call, Throwable t) {
                viewLoading.setVisibility(View.GONE);
                Snackbar.make(btnContinue, "Error", Snackbar.LENGTH_LONG).show();
            }
        });
    }
}
