/*
 * Lets the user pick the app language ("en" or "id") and a currency, and saves both when the save
 * text is tapped. onCreate first starts loading the currency list from the API into the spinner.
 * It then checks the radio button for the saved language and installs the save handler. Saving
 * applies the locale, stores the choices in Preferences and returns to MainActivity on its profile
 * fragment.
 */
package norlevel.diskominfos.lovebali.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.api.ApiClient;
import norlevel.diskominfos.lovebali.api.CurrencyInterface;
import norlevel.diskominfos.lovebali.base.BaseActivity;
import norlevel.diskominfos.lovebali.helper.Constant;
import norlevel.diskominfos.lovebali.helper.LocaleHelper;
import norlevel.diskominfos.lovebali.helper.Preferences;
import norlevel.diskominfos.lovebali.model.currency.Currency;
import norlevel.diskominfos.lovebali.model.currency.GetCurrencyResponse;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.radioGroupLang) RadioGroup radioGroupLang;
    @BindView(R.id.radioEn) RadioButton radioEn;
    @BindView(R.id.radioId) RadioButton radioId;
    @BindView(R.id.txtSave) TextView txtSave;
    @BindView(R.id.spinnerCurrency) Spinner spinnerCurrency;
    /**
     * Starts empty and is replaced by the API list, so the range check on save works even if the
     * request never succeeds.
     */
    private List<Currency> currencyList;
    private ArrayAdapter currencyAdapter;
    private String lang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        setActionBack();
        setSpinnerCurrency();
        setLang();
    }

    private void setLang() {
        lang = Preferences.getLang(this);
        // Any stored value other than "en" or "id" falls back to English.
        if(lang.equals("en")){
            radioEn.setChecked(true);
        }else if(lang.equals("id")) {
            radioId.setChecked(true);
        }else{
            radioEn.setChecked(true);
        }

        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only two choices exist, so anything not English is saved as "id".
                if(radioEn.isChecked()) {
                    LocaleHelper.setLocale(SettingActivity.this, "en");
                    Preferences.setLang(SettingActivity.this, "en");
                }else{
                    LocaleHelper.setLocale(SettingActivity.this, "id");
                    Preferences.setLang(SettingActivity.this, "id");
                }
                int position = spinnerCurrency.getSelectedItemPosition();
                // Nothing is selected when the currency list could not be loaded
                if (position >= 0 && position < currencyList.size()) {
                    // Stores the code of the currency at the spinner position; list and spinner
                    // share order because the adapter was built from this same list.
                    Preferences.setCurrency(SettingActivity.this, currencyList.get(position).getCode());
                }
                Intent intent = new Intent(SettingActivity.this, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity.
                intent.putExtra(Constant.FRAGMENT_ACTIVE, Constant.MAIN_PROFILE);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    private void setSpinnerCurrency() {
        currencyList = new ArrayList<>();
        CurrencyInterface currencyInterface = ApiClient.getClient().create(CurrencyInterface.class);

        Call<GetCurrencyResponse> getCurrency = currencyInterface.getCurrencies();
        getCurrency.enqueue(new Callback<GetCurrencyResponse>() {
            @Override
            public void onResponse(Call<GetCurrencyResponse> call, Response<GetCurrencyResponse> response) {
                if(response.body() != null) {
                    if (response.code() == 200) {
                        currencyList = response.body().getData();
                        // ArrayAdapter shows each Currency through its toString in the
                        // item_spinner layout.
                        currencyAdapter = new ArrayAdapter<>(SettingActivity.this, R.layout.item_spinner, currencyList);
                        spinnerCurrency.setAdapter(currencyAdapter);
                        // Selects the entry whose code matches the saved currency; if none
                        // matches, the spinner keeps its default position, and the loop reads
                        // Preferences once per entry.
                        for(int i=0; i<currencyList.size(); i++){
                            if(currencyList.get(i).getCode().equals(Preferences.getCurrency(SettingActivity.this))){
                                spinnerCurrency.setSelection(i);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetCurrencyResponse> call, Throwable t) {

            }
        });
    }
}
