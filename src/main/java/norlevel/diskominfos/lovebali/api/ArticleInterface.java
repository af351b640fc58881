/*
 * Declares Retrofit endpoints for articles: a paged list filtered by category and language, and
 * one article by id.
 */
package norlevel.diskominfos.lovebali.api;

import norlevel.diskominfos.lovebali.model.article.GetArticleDetailResponse;
import norlevel.diskominfos.lovebali.model.article.GetArticlePaginationResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ArticleInterface {
    /**
     * Category, language and page size are path segments, so a null for any of them makes Retrofit
     * throw, while a null page query is simply left out.
     */
    @GET("articles/category/{category}/{lang}/page/{limit}")
    Call<GetArticlePaginationResponse> getArticlePaginationByCategory(@Path("category") Integer category, @Path("lang") String lang, @Path("limit") Integer limit, @Query("page") Integer page);

    @GET("article/{id}/show")
    Call<GetArticleDetailResponse> getArticleDetail(@Path("id") Integer id);
}
