/*
 * Shows a horizontally scrolling list of articles fetched from the server once the fragment's view
 * exists. onViewCreated binds recyclerArticle through ButterKnife before calling setArticleList,
 * which needs that field to attach its layout manager. The article request runs asynchronously
 * through Retrofit. The adapter is created and attached only when a 200 response with a body
 * arrives, so until then the RecyclerView has a layout manager but no adapter.
 */
package norlevel.diskominfos.lovebali.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.adapter.ArticleAdapter;
import norlevel.diskominfos.lovebali.api.ApiClient;
import norlevel.diskominfos.lovebali.api.ArticleInterface;
import norlevel.diskominfos.lovebali.helper.Preferences;
import norlevel.diskominfos.lovebali.model.article.Article;
import norlevel.diskominfos.lovebali.model.article.GetArticlePaginationResponse;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleFragment extends Fragment {

    @BindView(R.id.recyclerArticle)
    RecyclerView recyclerArticle;

    /**
     * Starts as an empty list and is replaced wholesale by the server's list, not appended to.
     */
    private List<Article> articleList;

    private RecyclerView.LayoutManager layoutManager;
    private ArticleAdapter articleAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_article, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);

        setArticleList();
    }
    private void setArticleList(){
        articleList = new ArrayList<>();

        layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        recyclerArticle.setLayoutManager(layoutManager);

        ArticleInterface articleInterface = ApiClient.getClient().create(ArticleInterface.class);
        // The numeric arguments are fixed, so every view creation sends the same request; only the
        // language read from Preferences can change it.
        Call<GetArticlePaginationResponse> getArticle = articleInterface.getArticlePaginationByCategory(
                1,Preferences.getLang(getContext()),10,1);
        getArticle.enqueue(new Callback<GetArticlePaginationResponse>() {
            @Override
            public void onResponse(Call<GetArticlePaginationResponse> call, Response<GetArticlePaginationResponse> response) {
                // Status 200 is required, so any other success code is treated like a failure and
                // no adapter is set.
                if (response.body() != null && response.code() == 200){
                    // getData().getData() unwraps the pagination response down to the page's item
                    // list, which is handed directly to the adapter.
                    articleList = response.body().getData().getData();
                    articleAdapter = new ArticleAdapter(getActivity(),articleList);
                    recyclerArticle.setAdapter(articleAdapter);
                }
            }

            // Errors are ignored here, so on failure the list simply shows nothing.
            @Override
            public void onFailure(Call<GetArticlePaginationResponse> call, Throwable t) {

            }
        });
    }
}
