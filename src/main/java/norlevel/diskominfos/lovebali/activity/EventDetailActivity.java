/*
 * Shows one event's details. The event id comes from the intent extra "id", the detail endpoint is
 * queried once, and the response fills the image, title, location, date range and HTML
 * description. A loading overlay covers the screen from onCreate until the request ends, whatever
 * the outcome. A network failure also shows an "Error" toast.
 */
package norlevel.diskominfos.lovebali.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.api.ApiClient;
import norlevel.diskominfos.lovebali.api.EventInterface;
import norlevel.diskominfos.lovebali.base.BaseActivity;
import norlevel.diskominfos.lovebali.helper.DateFormat;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.Path;
import norlevel.diskominfos.lovebali.helper.WebViewContent;
import norlevel.diskominfos.lovebali.model.event.Event;
import norlevel.diskominfos.lovebali.model.event.GetEventDetailResponse;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventDetailActivity extends BaseActivity {

    @BindView(R.id.imgEvent) ImageView imgEvent;
    @BindView(R.id.txtName) TextView txtName;
    @BindView(R.id.txtAddress) TextView txtAddress;
    @BindView(R.id.txtSchedule) TextView txtSchedule;
    @BindView(R.id.webViewDescription) WebView webViewDescription;
    @BindView(R.id.viewLoading) LinearLayout viewLoading;
    @BindView(R.id.imgLoading) ImageView imgLoading;

    /**
     * Taken from the intent extra "id", or 0 when the extra is absent; that value is still sent to
     * the API.
     */
    private Integer id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        ButterKnife.bind(this);
        setActionBack();
        setTransparentStatusBar(true);
        setWhiteSystemUIVisibility();
        // Must be read before setEvent, which sends it in the request.
        id = getIntent().getIntExtra("id", 0);
        setDefault();
        setEvent();
    }

    private void setDefault() {
        GlideHelper.gifLoading(this, imgLoading);
        viewLoading.setVisibility(View.VISIBLE);
    }

    private void setEvent() {
        EventInterface eventInterface = ApiClient.getClient().create(EventInterface.class);
        Call<GetEventDetailResponse> getEventDetail = eventInterface.getEventDetail(id);
        getEventDetail.enqueue(new Callback<GetEventDetailResponse>() {
            @Override
            public void onResponse(Call<GetEventDetailResponse> call, Response<GetEventDetailResponse> response) {
                // Without a body no view is filled, and only the overlay is hidden.
                if (response.body() != null) {
                    if (response.code() == 200) {
                        Event event = response.body().getData();
                        GlideHelper.loadNoBorderRadius(getApplicationContext(), imgEvent, Path.getEvent(event.getImgFile()));
                        txtName.setText(event.getTitle());
                        // A null location is shown as "-".
                        txtAddress.setText(event.getLocation() != null ? event.getLocation() : "-");
                        // Both dates go through DateFormat.change and are joined by " - ", so a
                        // start and an end become one "<start> - <end>" line.
                        txtSchedule.setText(DateFormat.change(event.getStartDate()) + " - " + DateFormat.change(event.getEndDate()));
                        // With a null base URL the HTML from WebViewContent is loaded as inline
                        // data, declared as UTF-8 text/html.
                        webViewDescription.loadDataWithBaseURL(null, WebViewContent.getWebContentJustify(event.getContent()), "text/html", "UTF-8", null);
                    }
                }
                // Hidden in every response case, including a missing body.
                viewLoading.setVisibility(View.GONE);
            }
            @Override
            public void onFailure(Call<GetEventDetailResponse> call, Throwable t) {
                viewLoading.setVisibility(View.GONE);
                Toast.makeText(EventDetailActivity.this, "Error", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears Glide's memory cache, reached through the application context because this
        // activity is being destroyed.
        Glide.get(getApplicationContext()).clearMemory();
    }
}
