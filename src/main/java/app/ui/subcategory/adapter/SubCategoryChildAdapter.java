/*
 * Fills a nested RecyclerView with child items. It inflates a media or a post cell according to
 * each item's view type, loads the thumbnail with Picasso, sets the title, and passes clicks to
 * the shared click handler. Each cell's length is a fixed fraction of a base width, and fillWidth
 * decides whether that length is the cell's height or its width. Text size is read once from the
 * app settings when the adapter is built and then applied to every title.
 */
package app.ui.subcategory.adapter;

import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppSettings;

import app.welvevio.welvevio.R;

import app.ui.subcategory.SubCategoryClickHandler;

import app.ui.subcategory.adapter.model.CategoryItem;
import app.ui.subcategory.adapter.model.ChildItem;
import app.ui.subcategory.adapter.model.ItemClickListener;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class SubCategoryChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Length that createLayoutParams scales by each cell's fraction; the parent passes either the
     * screen width or its own item width.
     */
    public float baseWidth;
    public float textSize;
    public List<ChildItem> items;
    /**
     * When true, cells match the parent's width and get a scaled height; when false, they get a
     * scaled width and match the parent's height.
     */
    public boolean fillWidth;
    public ItemClickListener clickHandler;

    public SubCategoryChildAdapter(List<ChildItem> items, float width, boolean fillWidth, ItemClickListener clickHandler) {
        this.items = items;
        this.baseWidth = width;
        this.fillWidth = fillWidth;
        this.textSize = AppSettings.SettingsHolder.instance.getDefaultTextSize();
        this.clickHandler = clickHandler;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 gives a media cell and 1 gives a post cell; any other value throws, so every
        // item must report 0 or 1.
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sub_category_child_media
                        , parent, false);
                // With a base of 1000 and fillWidth false, a media cell is 675 wide.
                view.setLayoutParams(createLayoutParams(0.675f));
                return new ChildMediaViewHolder(view);

            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sub_category_child_post
                        , parent, false);
                // The same base of 1000 gives a post cell 213 long: 1000 * 0.21317157 = 213.17,
                // truncated by the int cast.
                view.setLayoutParams(createLayoutParams(0.21317157f));
                return new ChildPostViewHolder(view);

            default:
                throw new RuntimeException("there is no type that matches the type " + viewType +
                        " + make sure your using types correctly");

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders are marked not recyclable, so RecyclerView does not reuse them for other
        // positions.
        holder.setIsRecyclable(false);
        if (holder instanceof ChildMediaViewHolder) {
            // Items shown in media or post cells are cast to CategoryItem; any other ChildItem
            // here throws ClassCastException.
            final CategoryItem categoryItem = (CategoryItem) items.get(position);
            ChildMediaViewHolder viewHolder = (ChildMediaViewHolder) holder;
            Picasso picasso = Picasso.get();
            Uri uri;
            // If reading or parsing the address throws, for example because the page is null, the
            // fixed default image is loaded instead.
            try {
                uri = Uri.parse(categoryItem.page.getFileAddress());
            } catch (Exception e) {
                uri = Uri.parse("https://media.example/files/pic/default/home_video_def.jpg");
            }
            RequestCreator request = picasso.load(uri);
            // fit sizes the image to the thumbnail's bounds, and centerCrop fills those bounds by
            // cropping the overflow; the placeholder shows until loading ends.
            request.fit();
            request.centerCrop();
            request.placeholder(R.drawable.image_view_loading);
            // Passing a null callback means a load's success or failure is not reported.
            request.into(viewHolder.thumbnail, null);
            viewHolder.title.setText(categoryItem.page.getTitle());
            // The click goes through a cast, so the adapter's handler must be a
            // SubCategoryClickHandler.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SubCategoryClickHandler) clickHandler).onItemClick(categoryItem);
                }
            });

        } else if (holder instanceof ChildPostViewHolder) {
            // Post cells bind exactly as media cells do; only the holder's views differ.
            final CategoryItem categoryItem = (CategoryItem) items.get(position);
            ChildPostViewHolder viewHolder = (ChildPostViewHolder) holder;
            Picasso picasso = Picasso.get();
            Uri uri;
            try {
                uri = Uri.parse(categoryItem.page.getFileAddress());
            } catch (Exception e) {
                uri = Uri.parse("https://media.example/files/pic/default/home_video_def.jpg");
            }
            RequestCreator request = picasso.load(uri);
            request.fit();
            request.centerCrop();
            request.placeholder(R.drawable.image_view_loading);
            request.into(viewHolder.thumbnail, null);
            viewHolder.title.setText(categoryItem.page.getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SubCategoryClickHandler) clickHandler).onItemClick(categoryItem);
                }
            });
        }

    }

    /**
     * Truncates baseWidth * percent to an int for one side and matches the parent on the other
     * side.
     */
    public final RecyclerView.LayoutParams createLayoutParams(float percent) {
        if (this.fillWidth)
            return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (int) (baseWidth * percent));
        else
            return new RecyclerView.LayoutParams((int) (baseWidth * percent), RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's own view type selects its cell layout in onCreateViewHolder.
        return items.get(position).getViewType();
    }


    /**
     * Inner class, so its constructor can read the adapter's textSize.
     */
    public class ChildMediaViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView title;

        public ChildMediaViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.adapter_sub_category_child_media_iv_thumbnail);
            title = itemView.findViewById(R.id.adapter_sub_category_child_media_tv_title);
            // Sized in dip, so the title scales with screen density.
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
    }

    /**
     * Inner class for the same reason, and its title uses the same dip text size.
     */
    public class ChildPostViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView title;

        public ChildPostViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.adapter_sub_category_child_post_iv_thumbnail);
            title = itemView.findViewById(R.id.adapter_sub_category_child_post_tv_title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
    }

}
