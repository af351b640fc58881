/*
 * Shows the donation detail layout with a back action. It reads no Intent data and makes no
 * request.
 */
package norlevel.diskominfos.lovebali.activity;

import android.os.Bundle;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.base.BaseActivity;

public class DonateDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate_detail);

        setActionBack();
    }
}
