/*
 * Shows related content items in a RecyclerView, one row per item, with an alternating background
 * and the content title. Row size comes from a screen-derived base length computed once in the
 * constructor. Text size comes from the user's default setting. A row click writes the chosen
 * content's id into the activity reached through the listener, collapses its bottom sheet and
 * loads media there.
 */
package app.related;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.prefs.AppSettings.SettingsHolder;
import app.related.model.ContentItem;
import app.related.model.ListItem;
import app.related.model.RelatedContentListener;
import app.welvevio.welvevio.R;
import app.welvevio.welvevio.ui.media.listeners.ActivityHolder;
import app.welvevio.welvevio.screen.DimensionRatio;

import java.util.List;

public class RelatedContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list itself, not a copy, so the caller must notify the adapter after
     * changing it.
     */
    public List<ListItem> items;

    /**
     * Chooses which row dimension is fixed: true fixes the height and fills the width, false fixes
     * the width and fills the height.
     */
    public boolean horizontal;

    public float baseLength;
    public float textSize;
    public RelatedContentListener listener;

    public RelatedContentAdapter(List<ListItem> itemList, boolean horizontal, RelatedContentListener listener){
        this.items = itemList;
        // Computed once; each row's fixed dimension is 0.155932 of this value.
        baseLength = new DimensionRatio().scaleByAspect(0.670454f, 0.3125f);
        this.horizontal = horizontal;
        textSize = SettingsHolder.instance.getDefaultTextSize();
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the CONTENT view type is supported; any other type reported by getItemViewType
        // throws here.
        if (viewType==ListItem.CONTENT) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_related_content_item, parent, false);
            RecyclerView.LayoutParams layoutParams;
            if(horizontal){
                layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        (int) (baseLength * 0.155932f));
            }
            else{
                layoutParams = new RecyclerView.LayoutParams((int) (baseLength * 0.155932f),
                        RecyclerView.LayoutParams.MATCH_PARENT);
            }
            v.setLayoutParams(
                    layoutParams
            );
            return new ViewHolder(v);
        }else {
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
    }
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // The cast fails for any ListItem that reports CONTENT but is not a ContentItem.
            ContentItem item = (ContentItem) items.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            // Even rows get the grey background; odd rows are reset, since a recycled view may
            // still carry it.
            if (position % 2 == 0) {
                viewHolder.layout.setBackgroundColor(Color.parseColor("#EBEBEB"));
            } else {
                viewHolder.layout.setBackgroundColor(Color.TRANSPARENT);
            }
            viewHolder.title.setText(item.content.getTitle());
            // Stored so the row's click handler opens the item currently bound, not the one the
            // holder was created with.
            viewHolder.item = item;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }
    /**
     * An inner class, so it reads the adapter's textSize and listener. The click handler is set
     * once here and uses whichever item is bound at click time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout layout;
        public TextView title;
        public ContentItem item;
        public ViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.adapter_related_content_item_layout);
            ImageView icon = itemView.findViewById(R.id.adapter_related_content_item_iv_icon);
            title = itemView.findViewById(R.id.adapter_related_content_item_tv_title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Show the selected content in the hosting screen
                    ActivityHolder handler = (ActivityHolder) listener;
                    // Requires the listener to be an ActivityHolder, or the cast above throws
                    // ClassCastException. The id is set before loadMediaContent runs.
                    handler.activity.mediaId = item.content.getId();
                    // The sheet collapses before the new content loads.
                    handler.activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    handler.activity.loadMediaContent();
                }
            });
        }
    }
}
