/*
 * Shows a social feed from feedDataSource or, when that is null, a plain list of images from
 * imageDataSource. getItemViewType maps a feed item whose type string is "2" to a comment row and
 * every other feed item to a post row, which is type 4 (full-screen layout) while isReplying is
 * set and type 1 otherwise; with no feed source every row is type 3, which onCreateViewHolder
 * sends to the image-preview layout through its default case. onBindViewHolder then dispatches on
 * the holder's class. The public flags isReplying and isAutoPlay change typing and binding only
 * when rows are rebound, so callers must refresh after changing them.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class Treeadapter_pengyouquan extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One of two sources; when both are set, the feed source decides both the count and the types.
     */
    public ImageDataSource imageDataSource;
    public FeedDataSource feedDataSource;
    /**
     * Each holder field holds only the holder most recently created or bound, not a fixed row.
     */
    public Viewholder_pengyouquan feedHolder;
    public Viewholder_pengyouquan_fullscrean fullscreenHolder;
    public Viewholder_preiview_imageview previewHolder;
    public Viewholder_pengyouquan_pinglun commentHolder;
    /**
     * Passed into each holder at creation, so it must be set before rows are created.
     */
    public FeedItemClickListener itemClickListener;
    public View itemView;
    /**
     * Reset to false on every comment bind when not replying, so a recycled comment row always
     * starts expanded.
     */
    boolean isCommentCollapsed;
    public boolean longPressDragEnabled;
    public boolean swipeEnabled;
    /**
     * Only read when binding full-screen rows, where it is passed to the holder as "yes" or "no".
     */
    public boolean isAutoPlay;
    /**
     * Switches post rows between layouts 1 and 4 and picks which comment binding branch runs.
     */
    public boolean isReplying;

    /**
     * Sources and listener are set through the public fields afterwards; getItemCount reads
     * imageDataSource whenever feedDataSource is null.
     */
    public Treeadapter_pengyouquan() {

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pengyouquan, parent, false);
                feedHolder = new Viewholder_pengyouquan(itemView, itemClickListener);
                return feedHolder;

            case 2:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pengyouquan_pinglun, parent, false);
                commentHolder = new Viewholder_pengyouquan_pinglun(itemView, itemClickListener);
                return commentHolder;

            case 4://feed全屏界面
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pengyouquan_fullscrean, parent, false);
                fullscreenHolder = new Viewholder_pengyouquan_fullscrean(itemView, itemClickListener);
                return fullscreenHolder;

            // Type 3 (image preview) and any other unlisted type land here.
            default:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_preview_pengyouquan_imageview, parent, false);
                previewHolder = new Viewholder_preiview_imageview(itemView, itemClickListener);
                return previewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        // Every feed getter must return a non-null string; "" means absent. An empty media or
        // content field hides the matching view, so recycled rows show no stale data.
        if (holder instanceof Viewholder_pengyouquan) {
            feedHolder = (Viewholder_pengyouquan) holder;
            // A resource id string is tried before a URI; if both are empty the avatar keeps
            // whatever image the recycled view already had.
            if (!feedDataSource.getAvatarResource(pos).equals("")) {
                // Avatar and photo values are resource ids held as decimal strings; a non-numeric
                // string makes Integer.parseInt throw NumberFormatException.
                feedHolder.avatarView.setImageResource(Integer.parseInt(feedDataSource.getAvatarResource(pos)));
            } else if (!feedDataSource.getAvatarUri(pos).equals("")) {
                feedHolder.avatarView.setImageURI(Uri.parse(feedDataSource.getAvatarUri(pos)));
            }

            // An empty name leaves the previous text in place, unlike content, which hides its
            // view when empty.
            if (!feedDataSource.getName(pos).equals("")) {
                feedHolder.nameView.setText(feedDataSource.getName(pos));
            }
            if (!feedDataSource.getContent(pos).equals("")) {
                feedHolder.contentView.setVisibility(View.VISIBLE);
                feedHolder.contentView.setText(feedDataSource.getContent(pos));
            } else {
                feedHolder.contentView.setVisibility(View.GONE);
            }
            if (!feedDataSource.getWebUrl(pos).equals("")) {
                feedHolder.webView.setVisibility(View.VISIBLE);
                // The page is loaded again each time the row is bound.
                feedHolder.webView.loadUrl(feedDataSource.getWebUrl(pos));//网页
            } else {
                feedHolder.webView.setVisibility(View.GONE);
            }
            // A video file path is preferred over a video URI; with neither, the video view is
            // hidden.
            if (!feedDataSource.getVideoPath(pos).equals("")) {
                feedHolder.videoView.setVisibility(View.VISIBLE);
                feedHolder.videoView.setVideoPath(feedDataSource.getVideoPath(pos));//视频路径String
            } else if (!feedDataSource.getVideoUri(pos).equals("")) {
                feedHolder.videoView.setVisibility(View.VISIBLE);
                feedHolder.videoView.setVideoURI(Uri.parse(feedDataSource.getVideoUri(pos)));//视频Uri路径
            } else {
                feedHolder.videoView.setVisibility(View.GONE);
            }


            // The nine photo slots are independent: with photo1 empty and photo2 set to a resource
            // id, only the second image view shows.
            if (!feedDataSource.getPhoto1(pos).equals("")) {
                feedHolder.photo1.setVisibility(View.VISIBLE);
                feedHolder.photo1.setImageResource(Integer.parseInt(feedDataSource.getPhoto1(pos)));
            } else {
                feedHolder.photo1.setVisibility(View.GONE);
            }
            if (!feedDataSource.getPhoto2(pos).equals("")) {
                feedHolder.photo2.setVisibility(View.VISIBLE);
                feedHolder.photo2.setImageResource(Integer.parseInt(feedDataSource.getPhoto2(pos)));
            } else {
                feedHolder.photo2.setVisibility(View.GONE);
            }
            if (!feedDataSource.getPhoto3(pos).equals("")) {
                feedHolder.photo3.setVisibility(View.VISIBLE);
                feedHolder.photo3.setImageResource(Integer.parseInt(feedDataSource.getPhoto3(pos)));
            } else {
                feedHolder.photo3.setVisibility(View.GONE);
            }
            if (!feedDataSource.getPhoto4(pos).equals("")) {
                feedHolder.photo4.setVisibility(View.VISIBLE);
                feedHolder.photo4.setImageResource(Integer.parseInt(feedDataSource.getPhoto4(pos)));
            } else {
                feedHolder.photo4.setVisibility(View.GONE);
            }
            if (!feedDataSource.getPhoto5(pos).equals("")) {
                feedHolder.photo5.setVisibility(View.VISIBLE);
                feedHolder.photo5.setImageResource(Integer.parseInt(feedDataSource.getPhoto5(pos)));
            } else {
                feedHolder.photo5.setVisibility(View.GONE);
            }
            if (!feedDataSource.getPhoto6(pos).equals("")) {
                feedHolder.photo6.setVisibility(View.VISIBLE);
                feedHolder.photo6.setImageResource(Integer.parseInt(feedDataSource.getPhoto6(pos)));
            } else {
                feedHolder.photo6.setVisibility(View.GONE);
            }
            if (!feedDataSource.getPhoto7(pos).equals("")) {
                feedHolder.photo7.setVisibility(View.VISIBLE);
                feedHolder.photo7.setImageResource(Integer.parseInt(feedDataSource.getPhoto7(pos)));
            } else {
                feedHolder.photo7.setVisibility(View.GONE);
            }
            if (!feedDataSource.getPhoto8(pos).equals("")) {
                feedHolder.photo8.setVisibility(View.VISIBLE);
                feedHolder.photo8.setImageResource(Integer.parseInt(feedDataSource.getPhoto8(pos)));
            } else {
                feedHolder.photo8.setVisibility(View.GONE);
            }
            if (!feedDataSource.getPhoto9(pos).equals("")) {
                feedHolder.photo9.setVisibility(View.VISIBLE);
                feedHolder.photo9.setImageResource(Integer.parseInt(feedDataSource.getPhoto9(pos)));
            } else {
                feedHolder.photo9.setVisibility(View.GONE);
            }

        } else if (holder instanceof Viewholder_pengyouquan_fullscrean) {
            // Full-screen posts use the same field rules as post rows, plus the auto-play flag at
            // the end.
            fullscreenHolder = (Viewholder_pengyouquan_fullscrean) holder;
            if (!feedDataSource.getAvatarResource(pos).equals("")) {
                fullscreenHolder.avatarView.setImageResource(Integer.parseInt(feedDataSource.getAvatarResource(pos)));
            } else if (!feedDataSource.getAvatarUri(pos).equals("")) {
                fullscreenHolder.avatarView.setImageURI(Uri.parse(feedDataSource.getAvatarUri(pos)));
            }

            if (!feedDataSource.getName(pos).equals("")) {
                fullscreenHolder.nameView.setText(feedDataSource.getName(pos));
            }
            if (!feedDataSource.getContent(pos).equals("")) {
                fullscreenHolder.contentView.setVisibility(View.VISIBLE);
                fullscreenHolder.contentView.setText(feedDataSource.getContent(pos));
            } else {
                fullscreenHolder.contentView.setVisibility(View.GONE);
            }
            if (!feedDataSource.getWebUrl(pos).equals("")) {
                fullscreenHolder.webView.setVisibility(View.VISIBLE);
                fullscreenHolder.webView.loadUrl(feedDataSource.getWebUrl(pos));//网页
            } else {
                fullscreenHolder.webView.setVisibility(View.GONE);
            }
            if (!feedDataSource.getVideoPath(pos).equals("")) {
                fullscreenHolder.videoView.setVisibility(View.VISIBLE);
                fullscreenHolder.videoView.setVideoPath(feedDataSource.getVideoPath(pos));//视频路径String
            } else if (!feedDataSource.getVideoUri(pos).equals("")) {
                fullscreenHolder.videoView.setVisibility(View.VISIBLE);
                fullscreenHolder.videoView.setVideoURI(Uri.parse(feedDataSource.getVideoUri(pos)));//视频Uri路径
            } else {
                fullscreenHolder.videoView.setVisibility(View.GONE);
            }
            if (!feedDataSource.getPhoto1(pos).equals("")) {
                fullscreenHolder.photo1.setVisibility(View.VISIBLE);
                fullscreenHolder.photo1.setImageResource(Integer.parseInt(feedDataSource.getPhoto1(pos)));
            } else {
                fullscreenHolder.photo1.setVisibility(View.GONE);
            }
            if (!feedDataSource.getPhoto2(pos).equals("")) {
                fullscreenHolder.photo2.setVisibility(View.VISIBLE);
                fullscreenHolder.photo2.setImageResource(Integer.parseInt(feedDataSource.getPhoto2(pos)));
            } else {
                fullscreenHolder.photo2.setVisibility(View.GONE);
            }
            if (!feedDataSource.getPhoto3(pos).equals("")) {
                fullscreenHolder.photo3.setVisibility(View.VISIBLE);
                fullscreenHolder.photo3.setImageResource(Integer.parseInt(feedDataSource.getPhoto3(pos)));
            } else {
                fullscreenHolder.photo3.setVisibility(View.GONE);
            }
            if (!feedDataSource.getPhoto4(pos).equals("")) {
                fullscreenHolder.photo4.setVisibility(View.VISIBLE);
                fullscreenHolder.photo4.setImageResource(Integer.parseInt(feedDataSource.getPhoto4(pos)));
            } else {
                fullscreenHolder.photo4.setVisibility(View.GONE);
            }
            if (!feedDataSource.getPhoto5(pos).equals("")) {
                fullscreenHolder.photo5.setVisibility(View.VISIBLE);
                fullscreenHolder.photo5.setImageResource(Integer.parseInt(feedDataSource.getPhoto5(pos)));
            } else {
                fullscreenHolder.photo5.setVisibility(View.GONE);
            }
            if (!feedDataSource.getPhoto6(pos).equals("")) {
                fullscreenHolder.photo6.setVisibility(View.VISIBLE);
                fullscreenHolder.photo6.setImageResource(Integer.parseInt(feedDataSource.getPhoto6(pos)));
            } else {
                fullscreenHolder.photo6.setVisibility(View.GONE);
            }
            if (!feedDataSource.getPhoto7(pos).equals("")) {
                fullscreenHolder.photo7.setVisibility(View.VISIBLE);
                fullscreenHolder.photo7.setImageResource(Integer.parseInt(feedDataSource.getPhoto7(pos)));
            } else {
                fullscreenHolder.photo7.setVisibility(View.GONE);
            }
            if (!feedDataSource.getPhoto8(pos).equals("")) {
                fullscreenHolder.photo8.setVisibility(View.VISIBLE);
                fullscreenHolder.photo8.setImageResource(Integer.parseInt(feedDataSource.getPhoto8(pos)));
            } else {
                fullscreenHolder.photo8.setVisibility(View.GONE);
            }
            if (!feedDataSource.getPhoto9(pos).equals("")) {
                fullscreenHolder.photo9.setVisibility(View.VISIBLE);
                fullscreenHolder.photo9.setImageResource(Integer.parseInt(feedDataSource.getPhoto9(pos)));
            } else {
                fullscreenHolder.photo9.setVisibility(View.GONE);
            }
            // Passes "yes" when auto-play is on and "no" otherwise.
            if (isAutoPlay) {
                fullscreenHolder.setItemHidden("yes");
            } else {
                fullscreenHolder.setItemHidden("no");
            }

        } else if (holder instanceof Viewholder_preiview_imageview) {
            previewHolder = (Viewholder_preiview_imageview) holder;
            previewHolder.imageView.setVisibility(View.VISIBLE);
            // Preview rows always show their image; the image source returns an int resource id
            // directly.
            previewHolder.imageView.setImageResource(imageDataSource.getImageResource(pos));
        } else {
            // Any holder that is not a post, full-screen or preview holder is taken to be a
            // comment holder; with the types produced above that is only type 2.
            commentHolder = (Viewholder_pengyouquan_pinglun) holder;
            if (isReplying) {
                // While replying, the row is marked not hidden and the comment fields are filled
                // in.
                commentHolder.setItemHidden("no");
                commentHolder.nameView.setText(feedDataSource.getCommentName(pos));
                commentHolder.contentView.setText(feedDataSource.getCommentContent(pos));
                if (!feedDataSource.getReplyName(pos).equals("")) {
                    commentHolder.replierLayout.setVisibility(View.VISIBLE);
                    commentHolder.otherNameView.setText(feedDataSource.getReplyName(pos));
                } else {
                    commentHolder.replierLayout.setVisibility(View.GONE);
                }
            } else {

                // Outside reply mode the row is restored to full size first, because a recycled
                // comment view may have been collapsed.
                isCommentCollapsed = false;
                // 还原为展开状态
                setViewCollapsed(isCommentCollapsed, commentHolder.itemView);
                commentHolder.nameView.setText(feedDataSource.getCommentName(pos));
                commentHolder.contentView.setText(feedDataSource.getCommentContent(pos));
                // The reply target area appears only when a reply name is present.
                if (!feedDataSource.getReplyName(pos).equals("")) {
                    commentHolder.replierLayout.setVisibility(View.VISIBLE);
                    commentHolder.otherNameView.setText(feedDataSource.getReplyName(pos));
                } else {
                    commentHolder.replierLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (feedDataSource != null) {
            // Only the exact string "2" marks a comment; any other item type becomes a post row.
            if (feedDataSource.getItemType(position).equals("2")) {
                return Integer.parseInt(feedDataSource.getItemType(position));
            } else {
                if (isReplying) {
                    return 4;
                } else {
                    return 1;
                }
            }
        } else return 3;

    }

    @Override
    public int getItemCount() {
        if (feedDataSource != null) {
            // With no feed source the image source must be set, since it is read without a check.
            return feedDataSource.getCount();
        } else return imageDataSource.getCount();
    }

    //监听接口
    public interface FeedItemClickListener {
        /**
         * Implemented by the screen; holders receive it at creation and route clicks, touches and
         * long presses through it.
         */
        void onItemClick(View v, int pos);

        boolean onItemTouch(View v, MotionEvent event);

        boolean onItemLongClick(View v);
    }

    public void setOnItemClickListener(FeedItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void onItemSwiped(int position, int direction) {

    }

    // 控制子item展开和收起
    public void setViewCollapsed(boolean collapsed, View view) {
        // The cast requires a view whose layout params came from a RecyclerView, such as an item's
        // root view.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Collapsing hides the view and gives it zero size, so it takes no space in the list;
        // expanding restores wrap-content height and full width and makes it visible again.
        if (collapsed) {
            view.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        }

        // The params are set back on the view so the new size takes effect in the next layout.
        view.setLayoutParams(params);
    }
}
