/*
 * Builds and binds the see-all list's rows from ViewTypeItem entries. getItemViewType takes each
 * entry's own viewType. onCreateViewHolder inflates the matching layout and sizes it as a fraction
 * of the screen width. onBindViewHolder fills only item rows, with a thumbnail, a title and a
 * click that goes to SeeAllCategoryClickHandler; section rows get a holder that is never bound.
 * The screen width and text size are read once, in the constructor.
 */
package ui.seeall.category.adapter;

import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppSettings;
import app.ui.category.item.PromotedItemType;
import app.ui.category.item.ViewTypeItem;
import app.welvevio.welvevio.R;
import app.welvevio.welvevio.screen.DimensionRatio;

import com.squareup.picasso.Picasso;

import ui.seeall.category.SeeAllCategoryClickHandler;

import java.util.List;

/**
 * Rows of the see-all list: type 0 an item, 1 a promoted item, 2 a post section row and 3 a media
 * section row. Sizes come from the screen width and the fillWidth direction.
 */
public class SeeAllCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public float baseWidth;
    public float textSize;
    public List<ViewTypeItem> items;
    public boolean fillWidth;
    public SeeAllCategoryClickHandler clickHandler;

    public SeeAllCategoryAdapter(List<ViewTypeItem> items, boolean fillWidth, SeeAllCategoryClickHandler clickHandler) {
        this.items = items;
        // Measured once, so a width change reaches only an adapter created after it.
        this.baseWidth = new DimensionRatio().getScreenWidth();
        this.fillWidth = fillWidth;
        // startUpActivity seeds this setting with 14 on first launch.
        this.textSize = AppSettings.SettingsHolder.instance.getDefaultTextSize();
        this.clickHandler = clickHandler;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                View view = inflater.inflate(R.layout.adapter_see_all_category_item, parent, false);
                // Example: on a 1080 px wide screen, 0.25 gives 270 px. With fillWidth that is the
                // row height; without it, the row width.
                view.setLayoutParams(createLayoutParams(0.25f));
                return new ItemViewHolder(view);

            case 1:
                view = inflater.inflate(R.layout.adapter_see_all_category_item_promoted, parent, false);
                // Example: 1080 × 0.5625 = 607.5, which the int cast in createLayoutParams
                // truncates to 607 px.
                view.setLayoutParams(createLayoutParams(0.5625f));
                return new ItemViewHolder(view);

            case 2:
                view = inflater.inflate(R.layout.adapter_see_all_category_section_post, parent, false);
                view.setLayoutParams(createLayoutParams(0.125f));
                return new SectionViewHolder(view);

            case 3:
                view = inflater.inflate(R.layout.adapter_see_all_category_section_media, parent, false);
                view.setLayoutParams(createLayoutParams(0.125f));
                return new SectionViewHolder(view);

            default:
                // Any view type outside 0..3 fails here, when the row is created.
                throw new RuntimeException("there is no type that matches the type " + viewType +
                        " + make sure your using types correctly");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Section holders fall through with nothing to bind.
        if (holder instanceof ItemViewHolder) {
            // Types 0 and 1 are always PromotedItemType.
            final PromotedItemType promotedItem = (PromotedItemType) items.get(position);
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // fit() sizes the image to the ImageView's laid-out bounds, and centerCrop fills those
            // bounds, cutting off the overflow.
            Picasso.get().load(Uri.parse(promotedItem.item.getFileAddress())).fit().centerCrop()
                    .into(viewHolder.thumbnail);
            viewHolder.title.setText(promotedItem.item.getTitle());
            // The listener is replaced on every bind, so a recycled view opens the item now bound
            // to it, not the one it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickHandler.onItemClick(promotedItem);
                }
            });
        }
    }

    /**
     * fillWidth true gives full width and a height of baseWidth × percent; false gives that value
     * as the width and full height, as in a horizontal list.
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
        // The entry's own viewType must be 0 to 3, or onCreateViewHolder throws.
        return items.get(position).viewType();
    }

    /**
     * Not static, because it reads the adapter's textSize; SectionViewHolder needs no adapter
     * state.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView title;

        public ItemViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.adapter_see_all_category_item_iv_thumbnail);
            title = itemView.findViewById(R.id.adapter_see_all_category_item_tv_title);
            // Sizes are in dip, so the stored value is a density-independent size.
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {

        public SectionViewHolder(View itemView) {
            super(itemView);
        }
    }
}
