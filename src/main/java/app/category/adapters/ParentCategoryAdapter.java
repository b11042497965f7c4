/*
 * Lays out the category screen as a vertical list of item groups, each row holding a nested list
 * built by RelatedItemsAdapter with the same listener. A group's view type picks the row: 0 is a
 * horizontal snapping strip and 1 is a two-column grid under a title. Row sizes come from
 * baseWidth or screenWidth multiplied by fixed ratios. A grid row grows with its item count above
 * a minimum height, and its guidelines are recomputed so the title band keeps a fixed absolute
 * height.
 */
package app.category.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppSettings;
import app.welvevio.welvevio.ui.Home.sections.ItemGroup;
import app.client.core.ui.category.adapters.model.ParentCategoryListener;
import app.welvevio.welvevio.ui.Home.sections.ViewTyped;
import app.welvevio.welvevio.screen.DimensionRatio;
import app.welvevio.welvevio.R;

import androidx.recyclerview.widget.LinearSnapHelper;

import java.util.List;

public class ParentCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ItemGroup> items;
    public float baseWidth;
    public float screenWidth;
    public float titleSize;
    /**
     * When true, rows fill the parent's width and the ratio sets their height from baseWidth; when
     * false, rows fill the height and the ratio sets their width from screenWidth.
     */
    public boolean fillWidth = true;
    public ParentCategoryListener listener;

    public ParentCategoryAdapter(List<ItemGroup> items, ParentCategoryListener listener) {

        this.items = items;
        baseWidth = new DimensionRatio().scaleByAspect(1.0f, 0.0984375f);
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        titleSize = AppSettings.SettingsHolder.instance.getDefaultTextSize();
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View child;
        switch (viewType) {
            case 0: {
                child = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_category_parent_related, parent, false);
                child.setLayoutParams(createLayoutParams(0.4159445F));
                return new ParentRelatedHolder(child);
            }
            case 1: {
                child = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_category_parent_cat, parent, false);
                // The grid height comes from the first group with this view type, so every grid
                // row is sized from that group's item count, not from its own.
                child.setLayoutParams(createLayoutParams(computeRowHeight(viewType)));
                return new ParentCatHolder(child);

            }
            default:
                // Only view types 0 and 1 are handled; any other value returned by a group's
                // getViewType fails here when the holder is created.
                throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
    }


    /**
     * The int cast truncates the float product: with baseWidth 1000 and ratio 0.4159445, the row
     * gets height 415.
     */
    public final RecyclerView.LayoutParams createLayoutParams(float ratio) {

        RecyclerView.LayoutParams params;
        // regard ratio for dimension
        if (fillWidth) {
            int height = (int) (baseWidth * ratio);
            params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
        } else {
            int width = (int) (screenWidth * ratio);
            params = new RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.MATCH_PARENT);
        }
        return params;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders stay out of the recycled pool because each bind installs a new layout manager,
        // snap helper and nested adapter on the row's list.
        holder.setIsRecyclable(false);
        if (holder instanceof ParentRelatedHolder) {
            ItemGroup group = items.get(position);
            ParentRelatedHolder relatedHolder = (ParentRelatedHolder) holder;
            // setting anadapter for the recycle view
            RecyclerView recycle = relatedHolder.recycle;
            // setting the layout manager to be LinearLayoutManager horizontally
            LinearLayoutManager manager = new LinearLayoutManager(relatedHolder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            recycle.setLayoutManager(manager);
            // attachToRecyclerView attaches a helper to the horizontal strip before its adapter is set.
            new LinearSnapHelper().attachToRecyclerView(recycle);
            recycle.setHasFixedSize(true);
            // setting the items for the recycle views
            List<ViewTyped> list = group.getItems();
            // The strip's children take their width from the whole screen width, not from
            // baseWidth.
            RelatedItemsAdapter adapter = new RelatedItemsAdapter(list, screenWidth, false, listener);
            recycle.setAdapter(adapter);

        } else if (holder instanceof ParentCatHolder) {

            ItemGroup group = items.get(position);
            ParentCatHolder catHolder = (ParentCatHolder) holder;
            Context context = catHolder.itemView.getContext();
            // setting adapter for the recycle view
            LinearLayoutManager manager = new GridLayoutManager(context, 2);
            // setInitialPrefetchItemCount takes the group's item count before the manager is attached.
            manager.setInitialPrefetchItemCount(group.getItems().size());
            catHolder.recycle.setLayoutManager(manager);
            List<ViewTyped> list = items.get(position).getItems();
            // Grid children fill their column's width and take their height from baseWidth.
            RelatedItemsAdapter adapter = new RelatedItemsAdapter(list, baseWidth, true, listener);
            catHolder.recycle.setAdapter(adapter);
            // setting guide lines

            float rowHeight = baseWidth * computeRowHeight(group.getViewType());
            float minRowHeight = baseWidth * 0.5840555F;

            float titleHeight = minRowHeight * 0.08222F;
            catHolder.titleBottomGuide.setGuidelinePercent(titleHeight / rowHeight);

            float margin = minRowHeight * 0.1f;
            catHolder.recycleTopGuide.setGuidelinePercent(margin / rowHeight);
        }
    }

    /**
     * Returns a height ratio of 0.255 for each two-item grid line, rounding odd counts up, with a
     * floor of 0.5840555. Five items give 3 × 0.255 = 0.765, while three or zero items fall back
     * to the minimum. The get call throws if no group has the type; in both calls here, the type
     * comes from an existing group.
     */
    public final float computeRowHeight(int viewType) {

        // first group with the given view type
        ItemGroup group = items.stream().filter(new ParentIdPredicate(viewType)).findFirst().get();
        int itemSize = group.getItems().size();
        float rowHeight = ((itemSize % 2 == 0 ? itemSize / 2 : (itemSize / 2) + 1)) * 0.255f;
        float minHeight = 0.5840555f;

        // apply min height
        if (rowHeight < minHeight) {
            rowHeight = minHeight;
        }
        return rowHeight;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    public class ParentRelatedHolder extends RecyclerView.ViewHolder {

        public RecyclerView recycle;
        public TextView button;

        public ParentRelatedHolder(@NonNull View itemView) {
            super(itemView);
            recycle = itemView.findViewById(R.id.adapter_category_parent_related_recycle);
            button = itemView.findViewById(R.id.adapter_category_parent_related_tv_btn_category);
            // Titles are four dip larger than the stored default text size, which reads 0 when it
            // was never set.
            button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize + 4);

        }
    }

    /**
     * Holds the grid list, its title and the two horizontal guidelines that onBindViewHolder
     * positions as fractions of the row height.
     */
    public class ParentCatHolder extends RecyclerView.ViewHolder {
        public RecyclerView recycle;
        public TextView title;
        public Guideline titleBottomGuide;
        public Guideline recycleTopGuide;

        public ParentCatHolder(@NonNull View itemView) {
            super(itemView);

            recycle = itemView.findViewById(R.id.adapter_category_parent_cat_recycle);
            title = itemView.findViewById(R.id.adapter_category_parent_cat_tv_title);
            titleBottomGuide = itemView.findViewById(R.id.adapter_category_parent_cat_gl_horizontal_title_bottom);
            recycleTopGuide = itemView.findViewById(R.id.adapter_category_parent_cat_gl_horizontal_recycle_top);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize + 4);
        }
    }


}
