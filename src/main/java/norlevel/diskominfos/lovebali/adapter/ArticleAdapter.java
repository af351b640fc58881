/*
 * Shows articles as cards with a title and an image, and tapping a card starts
 * ArticleDetailActivity with the article's id in the "id" extra. The context set in
 * onCreateViewHolder serves the image loader, the intent and startActivity alike.
 */
package norlevel.diskominfos.lovebali.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.activity.ArticleDetailActivity;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.Path;
import norlevel.diskominfos.lovebali.model.article.Article;

import java.util.List;

/**
 * Horizontal strip of articles; each card opens the detail screen for its id.
 */
public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ViewHolder>
{
    private Context context;
    /**
     * Held by reference; this adapter never adds to it or removes from it.
     */
    private List<Article> articleList;

    /**
     * The caller passes getActivity(), which is null once its fragment is detached, so the rows
     * use the parent's context from onCreateViewHolder instead.
     */
    public ArticleAdapter(Context context, List<Article> articleList)
    {
        // Replaced as soon as the first row is created.
        this.context = context;
        this.articleList = articleList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Overwrites the constructor's context, so every row created from here on uses its
        // parent's context.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_article, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position)
    {
        Article article = articleList.get(position);

        holder.txtTitle.setText(article.getTitle());
        GlideHelper.load(context, holder.imgArticle, Path.getArticle(article.getImgFile()));

        holder.viewDetail.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                // Takes the id from the list at tap time, at the position captured when this row
                // was last bound; the key must match the one ArticleDetailActivity reads.
                intent.putExtra("id", articleList.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // With zero articles the strip stays empty.
        return articleList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView imgArticle;
        private TextView txtTitle;
        private CardView viewDetail;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            imgArticle = itemView.findViewById(R.id.imgArticle);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            // viewDetail is the card itself, so a tap anywhere on the card opens the article.
            viewDetail = itemView.findViewById(R.id.viewDetail);
        }
    }
}
