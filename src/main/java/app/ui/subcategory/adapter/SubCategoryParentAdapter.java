/*
 * Shows the sub-category screen as a list of sections, each holding its own nested RecyclerView
 * filled by SubCategoryChildAdapter. Media sections (type 0) become horizontally scrolling,
 * snapping rows of cells sized from the screen width. Post sections (type 1) become vertical lists
 * whose row height grows with the number of posts, as computed by computeRowRatio. Each row wires
 * its see-all icon and text to a SeeAllClickListener carrying the section's content type. The
 * click handler is passed unchanged to every child adapter, and SeeAllClickListener reads it back
 * from here.
 */
package app.ui.subcategory.adapter;

import Data.Model.WebModel.WebEnum.ContentType;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppSettings;

import app.welvevio.welvevio.R;

import app.ui.subcategory.adapter.model.CategorySection;
import app.ui.subcategory.adapter.model.ChildItem;
import app.ui.subcategory.adapter.model.ItemClickListener;

import app.welvevio.welvevio.screen.DimensionRatio;

import androidx.recyclerview.widget.LinearSnapHelper;

import java.util.List;

public class SubCategoryParentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Display width in pixels from the system resources; it is the base width for media cells.
     */
    public float screenWidth;
    /**
     * Scaled length from DimensionRatio; it sizes every row and is the base width for post cells.
     */
    public float itemWidth;
    public float textSize;
    public List<CategorySection> items;
    /**
     * Starts true, so rows match the parent's width and are itemWidth times the fraction tall;
     * false would size the width from screenWidth instead.
     */
    public boolean fillWidth = true;
    public ItemClickListener clickHandler;

    public SubCategoryParentAdapter(List<CategorySection> items, ItemClickListener clickHandler) {
        this.items = items;
        this.itemWidth = new DimensionRatio().scaleByAspect(1.0f, 0.0984375f);
        this.screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        this.textSize = AppSettings.SettingsHolder.instance.getDefaultTextSize();
        this.clickHandler = clickHandler;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sub_category_parent_media
                        , parent, false);
                // Media rows have a fixed height: with an itemWidth of 1000 it is 478 (1000 *
                // 0.47833622, truncated).
                view.setLayoutParams(createLayoutParams(0.47833622f));
                return new MediaRowViewHolder(view);

            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_sub_category_parent_post, parent, false);
                // The height comes from the first section of type 1, so every post row gets that
                // same height.
                view.setLayoutParams(createLayoutParams(computeRowRatio(viewType)));
                return new PostRowViewHolder(view);

            default:
                throw new RuntimeException("there is no type that matches the type " + viewType +
                        " + make sure your using types correctly");

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are marked not recyclable, so each holder keeps the layout manager and adapter
        // built for it here.
        holder.setIsRecyclable(false);
        if (holder instanceof MediaRowViewHolder) {
            CategorySection section = items.get(position);
            MediaRowViewHolder viewHolder = (MediaRowViewHolder) holder;

            viewHolder.recycler.setLayoutManager(new LinearLayoutManager(viewHolder.itemView.getContext(),
                    LinearLayoutManager.HORIZONTAL, false));
            // A horizontal layout with a LinearSnapHelper makes the row settle with the nearest
            // cell centred after a fling.
            LinearSnapHelper helper = new LinearSnapHelper();
            helper.attachToRecyclerView(viewHolder.recycler);
            // Declares that content changes will not resize this RecyclerView, which lets it skip
            // a relayout.
            viewHolder.recycler.setHasFixedSize(true);

            List<ChildItem> media = section.getItems();

            // With the screen width as base and fillWidth false, each media cell is 0.675 of the
            // screen width wide and fills the row's height.
            SubCategoryChildAdapter adapter = new SubCategoryChildAdapter(media, screenWidth, false, clickHandler);
            viewHolder.recycler.setAdapter(adapter);

            // The icon and the text each get their own listener with the same content type.
            viewHolder.seeAllIcon.setOnClickListener(new SeeAllClickListener(this, ContentType.Media));
            viewHolder.seeAllButton.setOnClickListener(new SeeAllClickListener(this, ContentType.Media));


        } else if (holder instanceof PostRowViewHolder) {
            CategorySection section = items.get(position);
            PostRowViewHolder viewHolder = (PostRowViewHolder) holder;

            viewHolder.recycler.setLayoutManager(new LinearLayoutManager(viewHolder.itemView.getContext(),
                    LinearLayoutManager.VERTICAL, false));

            List<ChildItem> posts = section.getItems();

            // Post cells use itemWidth as base with fillWidth true, so each is full width and
            // 0.21317157 of itemWidth tall.
            SubCategoryChildAdapter adapter = new SubCategoryChildAdapter(posts, itemWidth, true, clickHandler);
            viewHolder.recycler.setAdapter(adapter);


            // place the title and list guidelines relative to the row height
            float boxHeight = computeRowRatio(section.getViewType());
            // boxRatio equals the untruncated row height that createLayoutParams set from the same
            // first post section.
            float boxRatio = itemWidth * boxHeight;

            // adjustedHeight is the minimum row height, so each guideline keeps a fixed distance
            // from the top however tall the row grows.
            float adjustedHeight = itemWidth * 0.5216638f;

            // For three posts the ratio is 0.731364, so the top title guide lands at 0.03986 *
            // 0.5216638 / 0.731364 ≈ 0.0284 of the row; itemWidth cancels out.
            viewHolder.titleTopGuide.setGuidelinePercent(0.03986f * adjustedHeight / boxRatio);
            viewHolder.titleBottomGuide.setGuidelinePercent(0.142857f * adjustedHeight / boxRatio);

            viewHolder.recycleTopGuide.setGuidelinePercent(adjustedHeight * 0.17607f / boxRatio);


            viewHolder.seeAllIcon.setOnClickListener(new SeeAllClickListener(this, ContentType.Post));
            viewHolder.seeAllButton.setOnClickListener(new SeeAllClickListener(this, ContentType.Post));

        }
    }

    public final RecyclerView.LayoutParams createLayoutParams(float percent) {
        if (this.fillWidth)
            return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (int) (itemWidth * percent));
        else
            return new RecyclerView.LayoutParams((int) (screenWidth * percent), RecyclerView.LayoutParams.MATCH_PARENT);
    }

    /**
     * Ratio of a post row's height to itemWidth: 0.21317 per item in the first section of this
     * view type, plus 0.091854, but never below 0.5216638. Two posts give 0.518194, which is
     * raised to 0.5216638; three give 0.731364. A section of this type must exist, or get throws
     * NoSuchElementException.
     */
    public final float computeRowRatio(int viewType) {
        List<ChildItem> sectionItems = items.stream().filter(new ViewTypePredicate(viewType))
                .findFirst().get().getItems();
        float ratio = sectionItems.size() * 0.21317f + 0.091854f;
        if (ratio < 0.5216638f)
            ratio = 0.5216638f;
        return ratio;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from the section and must be 0 or 1 to match onCreateViewHolder.
        return items.get(position).getViewType();
    }

    /**
     * Inner class, so the constructor can read the adapter's textSize.
     */
    public class MediaRowViewHolder extends RecyclerView.ViewHolder {

        public ImageView seeAllIcon;
        public TextView seeAllButton;
        public TextView title;

        public RecyclerView recycler;

        public MediaRowViewHolder(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.adapter_sub_category_parent_media_recycle);
            title = itemView.findViewById(R.id.adapter_sub_category_parent_media_tv_title);
            seeAllButton = itemView.findViewById(R.id.adapter_sub_category_parent_media_tv_btn_see_all);
            seeAllIcon = itemView.findViewById(R.id.adapter_sub_category_parent_media_iv_btn_see_all);
            // Sizes are in dip. The title is 4 larger and the see-all text 2 smaller than the
            // setting.
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize + 4f);
            seeAllButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize - 2f);
        }
    }

    public class PostRowViewHolder extends RecyclerView.ViewHolder {

        public ImageView seeAllIcon;
        public TextView seeAllButton;
        public TextView title;
        /**
         * Horizontal guidelines whose percents are set on every bind from the row height.
         */
        public Guideline titleTopGuide, titleBottomGuide;
        public Guideline recycleTopGuide;

        public RecyclerView recycler;

        public PostRowViewHolder(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.adapter_sub_category_parent_post_recycle);
            title = itemView.findViewById(R.id.adapter_sub_category_parent_post_tv_title);
            seeAllButton = itemView.findViewById(R.id.adapter_sub_category_parent_post_tv_btn_see_all);
            seeAllIcon = itemView.findViewById(R.id.adapter_sub_category_parent_post_iv_btn_see_all);
            titleTopGuide = itemView.findViewById(R.id.adapter_sub_category_parent_post_gl_horizontal_title_top);
            titleBottomGuide = itemView.findViewById(R.id.adapter_sub_category_parent_post_gl_horizontal_title_bottom);

            recycleTopGuide = itemView.findViewById(R.id.adapter_sub_category_parent_post_gl_horizontal_recycle_top);

            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize + 4f);
            seeAllButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize - 2f);
        }
    }
}
