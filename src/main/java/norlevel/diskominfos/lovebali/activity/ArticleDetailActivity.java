/*
 * Shows one article whose id arrives as the "id" intent extra. The header image, title and HTML
 * body are fetched in a single request. The loading overlay is shown first and hidden in every
 * outcome. A network failure also shows an "Error" toast, while a non-200 or empty response just
 * leaves the fields blank.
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
import norlevel.diskominfos.lovebali.api.ArticleInterface;
import norlevel.diskominfos.lovebali.base.BaseActivity;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.Path;
import norlevel.diskominfos.lovebali.helper.WebViewContent;
import norlevel.diskominfos.lovebali.model.article.Article;
import norlevel.diskominfos.lovebali.model.article.GetArticleDetailResponse;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleDetailActivity extends BaseActivity {
    private Integer id;

    @BindView(R.id.imgArticle)
    ImageView imgArticle;
    @BindView(R.id.imgLoading)
    ImageView imgLoading;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.webViewDescription)
    WebView webViewDescription;
    @BindView(R.id.viewLoading)
    LinearLayout viewLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        ButterKnife.bind(this);
        setActionBack();
        setTransparentStatusBar(true);
        setWhiteSystemUIVisibility();
        // A missing extra gives 0, which is still sent to the server as the article id.
        id = getIntent().getIntExtra("id", 0);
        setDefault();
        setArticle();
    }

    private void setDefault(){
        GlideHelper.gifLoading(this, imgLoading);
        viewLoading.setVisibility(View.VISIBLE);
    }

    private void setArticle(){
        ArticleInterface articleInterface = ApiClient.getClient().create(ArticleInterface.class);
        Call<GetArticleDetailResponse> getArticleDetail = articleInterface.getArticleDetail(id);
        getArticleDetail.enqueue(new Callback<GetArticleDetailResponse>() {
            @Override
            public void onResponse(Call<GetArticleDetailResponse> call, Response<GetArticleDetailResponse> response) {
                if (response.body()!=null){
                    if (response.code()==200){
                        // This assumes getData() is non-null whenever the body is present and the
                        // code is 200.
                        Article article = response.body().getData();

                        GlideHelper.loadNoBorderRadius(getApplicationContext(), imgArticle, Path.getArticle(article.getImgFile()));
                        txtName.setText(article.getTitle());
                        // The article content is wrapped by WebViewContent for justified text and
                        // loaded as UTF-8 HTML with no base URL.
                        webViewDescription.loadDataWithBaseURL(null, WebViewContent.getWebContentJustify(article.getContent()), "text/html", "UTF-8", null);
                    }
                }
                viewLoading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<GetArticleDetailResponse> call, Throwable t) {
                viewLoading.setVisibility(View.GONE);
                Toast.makeText(ArticleDetailActivity.this, "Error", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees Glide's in-memory cache so images from this screen are released when it closes.
        Glide.get(getApplicationContext()).clearMemory();
    }
}
