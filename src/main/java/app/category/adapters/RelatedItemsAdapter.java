/*
 * Lists one group's items as image tiles, casting each item to CategoryPageItem so its page
 * supplies the thumbnail address and the values passed on when tapped. View type 0 builds a wide
 * tile and type 1 a short one, and fullWidth decides whether the ratio sets a tile's width or its
 * height. Tapping any tile starts ActivitySubCategory from the activity held by the listener.
 */
package app.category.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.category.actions.CategoryCallbacks;
import app.welvevio.welvevio.ui.Home.sections.CategoryPageItem;
import app.client.core.ui.category.adapters.model.ParentCategoryListener;
import app.welvevio.welvevio.ui.Home.sections.ViewTyped;
import app.welvevio.welvevio.R;
import app.welvevio.welvevio.ui.SubCategory.ActivitySubCategory;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class RelatedItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ViewTyped> items;
    /**
     * This is the total size the ratios are applied to: the screen width for horizontal strips,
     * and baseWidth for grids.
     */
    public float itemWidth;
    public boolean fullWidth;
    /**
     * Must be a CategoryCallbacks, because the click handler casts it to reach the activity; any
     * other implementation throws ClassCastException on tap.
     */
    public ParentCategoryListener listener;

    public RelatedItemsAdapter(List<ViewTyped> items, float totalWidth, boolean fullWidth, ParentCategoryListener listener) {
        this.items = items;
        this.itemWidth = totalWidth;
        this.fullWidth = fullWidth;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View child;
        switch (viewType) {
            case 0: {
                child = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_category_child_related, parent, false);
                // In a horizontal strip with itemWidth 1000, this gives a tile 822 wide and as
                // tall as the strip.
                child.setLayoutParams(createLayoutParams(0.8222222F));
                return new RelatedHolder(child);
            }
            case 1: {
                child = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_category_child_cat, parent, false);
                // In a grid, the tile fills its column and is itemWidth × 0.24263431 tall,
                // truncated to whole pixels.
                child.setLayoutParams(createLayoutParams(0.24263431F));
                return new ChildCatHolder(child);
            }
            default:
                throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }

    }

    public final RecyclerView.LayoutParams createLayoutParams(float ratio) {
        RecyclerView.LayoutParams params;
        if (fullWidth) {
            int height = (int) (itemWidth * ratio);
            params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
        } else {
            int width = (int) (itemWidth * ratio);
            params = new RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.MATCH_PARENT);
        }
        return params;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        // Every item is cast before the holder type is checked, so a list holding any other
        // ViewTyped fails here whatever its view type.
        CategoryPageItem item = (CategoryPageItem) items.get(position);
        if (holder instanceof RelatedHolder) {
            RelatedHolder relatedHolder = (RelatedHolder) holder;
            Picasso loader = Picasso.get();
            Uri uri;
            try {
                // The default image is used only when parsing throws; an address that parses but
                // cannot be loaded still goes to Picasso.
                uri = Uri.parse(item.page.getFileAddress());
            } catch (Exception e) {
                // fall back to the default thumbnail
                uri = Uri.parse("https://srv.images.example/files/pic/default/home_video_def.jpg");
            }
            RequestCreator request = loader.load(uri);
            // fit waits for the ImageView to be measured and sizes the request to it, which gives
            // centerCrop the target size it needs.
            request.fit();
            request.centerCrop();
            request.placeholder(R.drawable.image_view_loading);
            // With a null callback, no success or failure is reported; the placeholder shows until
            // the image arrives.
            request.into(relatedHolder.thumbnail, null);
        } else if (holder instanceof ChildCatHolder) {
            ChildCatHolder childCatHolder = (ChildCatHolder) holder;
            Picasso loader = Picasso.get();
            Uri uri;
            try {
                uri = Uri.parse(item.page.getFileAddress());
            } catch (Exception e) {
                // fall back to the default thumbnail
                uri = Uri.parse("https://srv.images.example/files/pic/default/home_video_def.jpg");
            }
            RequestCreator request = loader.load(uri);
            request.fit();
            request.centerCrop();
            request.placeholder(R.drawable.image_view_loading);
            request.into(childCatHolder.thumbnail, null);
        }
        // The lambda captures this position's item, so the tapped tile always opens its own page.
        holder.itemView.setOnClickListener(v -> {
            // open the sub category screen for the clicked item
            Activity activity = ((CategoryCallbacks) listener).activity;
            Intent intent = new Intent(activity, ActivitySubCategory.class);
            // The id travels in its string form under the Id key, alongside the title and content
            // type.
            intent.putExtra("Id", item.page.getId().toString());
            intent.putExtra("Title", item.page.getTitle());
            intent.putExtra("ContentType", item.page.getContentType());
            activity.startActivity(intent);
        });

    }

    public class RelatedHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;

        public RelatedHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.adapter_category_child_related_iv_thumbnail);

        }
    }


    public class ChildCatHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public ChildCatHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.adapter_category_child_cat_iv_thumbnail);
        }
    }


}
