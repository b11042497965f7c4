/*
 * Shows a mixed list of home items in a RecyclerView: each HomeItem reports a view type,
 * onCreateViewHolder inflates and sizes a media row for 0 or a post row for 1, and
 * onBindViewHolder casts the item back to VideoItem or PostItem to fill in the text, the label and
 * a Picasso thumbnail. Clicks reach selectionListener with the item's id and section type, and
 * baseWidth, fullWidth and textSize set the size of every row.
 */
package app.home.adapter;

import Data.Model.WebModel.WebEnum.HomePageSectionsType;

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

import app.home.adapter.item.HomeItem;
import app.home.adapter.item.HomeItemCallback;
import app.home.adapter.item.PostItem;
import app.home.adapter.item.VideoItem;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<HomeItem> items;
    /**
     * Length in pixels that every row dimension is scaled from.
     */
    public float baseWidth;
    /**
     * True gives rows the parent's width and a computed height; false gives them a computed width,
     * the parent's height and a right margin.
     */
    public boolean fullWidth;
    /**
     * Base text size in dip, read by each holder's constructor.
     */
    public float textSize;
    public HomeItemCallback selectionListener;

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView labelView;
        public TextView titleView;


        public MediaViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.adapter_home_media_iv_thumbnail);
            labelView = (ImageView) itemView.findViewById(R.id.adapter_home_media_iv_label);
            titleView = (TextView) itemView.findViewById(R.id.adapter_home_media_tv_title);
            // Media titles are 4 dip above the base size, so 14 gives 18.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize + 4);


        }
    }

    public class PostViewHolder extends RecyclerView.ViewHolder{
        public ImageView thumbnail;
        public TextView titleView;
        public TextView descriptionView;


        public PostViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.adapter_home_post_iv_thumbnail);
            titleView = (TextView) itemView.findViewById(R.id.adapter_home_post_tv_title);
            descriptionView = (TextView) itemView.findViewById(R.id.adapter_home_post_tv_description);

            // Post titles use the base size and descriptions use 2 dip less.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
            descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize - 2);
        }
    }

    public HomeAdapter(List<HomeItem> items,float baseWidth , float textSize,boolean fullWidth,HomeItemCallback selectionListener){
        this.items = items;
        this.baseWidth = baseWidth;
        this.fullWidth = fullWidth;
        this.textSize = textSize;
        this.selectionListener = selectionListener;

    }

    /**
     * Scales baseWidth by ratio and truncates to whole pixels. With baseWidth 390, a media row
     * (0.948717) gets 369.99963, cast down to 369, which becomes its height under fullWidth and
     * its width otherwise.
     */
    public final RecyclerView.LayoutParams createLayoutParams(float ratio){
        if (fullWidth){
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,(int)(baseWidth * ratio));
            return layoutParams;
        }else{
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams((int) (baseWidth * ratio),RecyclerView.LayoutParams.MATCH_PARENT);
            // The gap is 2.7 percent of baseWidth, so 390 gives 10.53, truncated to 10 pixels.
            layoutParams.setMargins(0,0,(int)(baseWidth * 0.027F),0);
            return layoutParams;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must be 0 or 1, the only types onCreateViewHolder accepts; VideoItem gives 0 and
        // PostItem gives 1.
        return items.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflated item layout
        View selectedLayout;

        // view holder for the inflated layout
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == 0) {
            // chose layout based on viewType
            selectedLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_media,parent,false);
            selectedLayout.setLayoutParams(createLayoutParams(0.948717F));
            // create view holder base on viewType and inflated layout
            viewHolder = new MediaViewHolder(selectedLayout);
        }else if (viewType == 1){
            selectedLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_post,parent,false);
            // With baseWidth 390 a post row gets 143.39559, truncated to 143 pixels.
            selectedLayout.setLayoutParams(createLayoutParams(0.367681F));
            viewHolder = new PostViewHolder(selectedLayout);
        } else {
            // Any other view type stops with a RuntimeException rather than returning a null
            // holder.
            throw new RuntimeException("there is no type that matches the type "
                    + viewType + " + make sure your using types correctly");
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Marking the holder as not recyclable keeps RecyclerView from reusing it for another
        // position while this item's label, image or listener is still in place.
        holder.setIsRecyclable(false);
        // The holder type came from the item's view type, so a MediaViewHolder pairs with a
        // VideoItem and the casts below hold.
        if (holder instanceof MediaViewHolder) {
            // fetch data from list of items base on position
            VideoItem videoItem = (VideoItem) items.get(position);

            // cast holder to current type
            MediaViewHolder mediaHolder = (MediaViewHolder) holder;

            // use data
            mediaHolder.thumbnail.setClipToOutline(true);

           // label by the ordinal of the media's language status
           switch (videoItem.media.getLanguageStatus().ordinal()){
               // Ordinal 0 hides the label when the settings report an invalid country and shows
               // the native icon otherwise.
               case 0:
                   if (!AppSettings.SettingsHolder.instance.isValidCountry()){
                       mediaHolder.labelView.setVisibility(View.INVISIBLE);
                   }else {
                       mediaHolder.labelView.setImageResource(R.drawable.ic_native);
                   }
                   break;
               // Ordinals 1 and 3 both show the sub icon; any ordinal without a case keeps the
               // image from the layout.
               case 1:
                   mediaHolder.labelView.setImageResource(R.drawable.ic_sub);
                   break;
               case 2:
                   mediaHolder.labelView.setImageResource(R.drawable.ic_dub);
                   break;
               case 3:
                   mediaHolder.labelView.setImageResource(R.drawable.ic_sub);
                   break;

           }


            Uri mediaUri;
            // If reading or parsing the file address throws, a fixed default image address is
            // loaded instead.
            try {
                mediaUri = Uri.parse(videoItem.media.getFileAddress());
            } catch (Exception e) {
                mediaUri = Uri.parse("https://media.example/files/pic/default/home_video_def.jpg");
            }
            RequestCreator mediaRequest = Picasso.get().load(mediaUri);
            mediaRequest.noFade();
            // fit resizes the image to the ImageView's measured size, the placeholder shows until
            // the image loads, and noFade skips the fade-in.
            mediaRequest.fit();
            mediaRequest.placeholder(R.drawable.image_view_loading);
            mediaRequest.into(mediaHolder.thumbnail,null);

            mediaHolder.titleView.setText(videoItem.media.getTitle());

            // For media only the thumbnail is clickable, and it sends the lesson id as a Video
            // section.
            mediaHolder.thumbnail.setOnClickListener(new VideoClickListener(this,videoItem));
        } else if (holder instanceof PostViewHolder){
            PostItem postItem = (PostItem) items.get(position);
            PostViewHolder postHolder =(PostViewHolder) holder;
            // Title and summary stay empty when their getter throws, so the row still binds.
            String title = "";
            try {
                title = postItem.post.getTitle();
            } catch (Exception e) {
                // keep the empty title
            }
            postHolder.titleView.setText(title);
            String summary = "";
            try {
                summary = postItem.post.getSummary();
            } catch (Exception e) {
                // keep the empty summary
            }
            postHolder.descriptionView.setText(summary);
            Uri postUri;
            try {
                postUri = Uri.parse(postItem.post.getFileAddress());
            } catch (Exception e) {
                postUri = Uri.parse("https://media.example/files/pic/default/home_video_def.jpg");
            }
            RequestCreator postRequest = Picasso.get().load(postUri);
            postRequest.noFade();
            postRequest.fit();
            postRequest.placeholder(R.drawable.image_view_loading);
            postRequest.into(postHolder.thumbnail,null);
            // For posts the whole row is clickable, and it sends the post id as a Post section.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectionListener.onSectionClick(postItem.post.getPostId(), HomePageSectionsType.Post);
                }
            });
        }
    }

}
