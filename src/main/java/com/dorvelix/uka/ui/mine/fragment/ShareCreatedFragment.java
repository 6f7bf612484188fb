/*
 * Lists a user's generated share posters in a horizontal strip, with one large preview and its
 * price, count and expiry, and lets the user delete posters in batches or share or save the
 * previewed one. lazyLoad wires the adapter and several controls that live in the host activity,
 * then calls shareState. handleSuccess refills imgList for the "User/share" reply, and after
 * "User/delShareImg" it resets the bar and reloads. tvDel's text doubles as the mode flag: empty
 * means browse mode and non-empty means delete mode. shareImagePath holds the previewed image URL,
 * which the big-image click, the share tabs and save-to-gallery all read.
 */
package com.dorvelix.uka.ui.mine.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorvelix.uka.R;
import com.dorvelix.uka.adapter.ShareAdapter;
import com.dorvelix.uka.base.BaseLazyFragment;
import com.dorvelix.uka.bean.ShareDetailBean;
import com.dorvelix.uka.event.EventBus;
import com.dorvelix.uka.util.ImageLoader;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.util.StorageUtils;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.ShareHelper;
import com.dorvelix.uka.util.PopupHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareCreatedFragment extends BaseLazyFragment {

    /**
     * Built over imgList itself, so changing imgList and calling notifyDataSetChanged updates the
     * strip.
     */
    private ShareAdapter shareAdapter;
    /**
     * Replaced once in lazyLoad before the adapter is made. After that it must stay the same
     * instance, which is why handleSuccess clears and refills it instead of reassigning it.
     */
    private List<ShareDetailBean.ImgBean> imgList = new ArrayList<>();
    /**
     * Read from the "cj" argument and sent with every shareState request.
     */
    private int code;
    /**
     * Found in the host activity's layout, not this fragment's. Its text is the browse/delete mode
     * flag read by the item click and the delete toggle.
     */
    private TextView tvDel;
    private CheckBox selectAllCheckBox;
    private Drawable delDrawable;

    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.img_share_big)
    ImageView imgShareBig;
    @Bind(R.id.shanre_ll_inDetail)
    LinearLayout shanreLlInDetail;
    @Bind(R.id.shanre_tv_inDetail_price)
    TextView shanreTvInDetailPrice;
    @Bind(R.id.shanre_tv_inDetail_time)
    TextView shanreTvInDetailTime;
    @Bind(R.id.shanre_tv_inDetail_num)
    TextView shanreTvInDetailNum;

    /**
     * Kept so the save tab can close the popup before downloading.
     */
    private PopupWindow popupWindow;
    /**
     * At most one share download is kept. Starting a new share cancels the previous task first.
     */
    private ShareImageTask imageTask;
    /**
     * Taken from the last reply and passed to the share popup. It keeps its old value when a reply
     * has no number.
     */
    private ShareDetailBean.NumberBean number;
    /**
     * Null or empty means nothing is previewed. Sharing then shows a toast, and tapping the large
     * image does nothing.
     */
    private String shareImagePath;


    /**
     * The code is stored under "cj", which lazyLoad reads back. Without this factory
     * getArguments() is null and lazyLoad throws.
     */
    public static ShareCreatedFragment newInstance(int code) {

        ShareCreatedFragment contentFragment = new ShareCreatedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cj", code);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_created;
    }


    @Override
    protected void lazyLoad() {
        code = getArguments().getInt("cj");
        imgList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        shareAdapter = new ShareAdapter(imgList);
        mRecyclerView.setAdapter(shareAdapter);
        // These lookups need the fragment attached, and they return null if the host activity's
        // layout lacks the ids.
        tvDel = (TextView) getActivity().findViewById(R.id.tv_del);
        selectAllCheckBox = (CheckBox) getActivity().findViewById(R.id.cb_set_ss_psd);
        /**
         * 海报列表点击：选中或勾选删除
         */
        shareAdapter.setOnItemClickListener((adapter, view, position) -> {
            // In browse mode a tap moves the single highlight, previews that poster and fills its
            // detail row. In delete mode it only flips that poster's delete mark.
            if (TextUtils.isEmpty(tvDel.getText().toString())) {
                shareAdapter.setNewData(selectImage(shareAdapter.getData(), position));
                shareImagePath = imgList.get(position).getImg();//记录当前显示大图的图片路径
                ImageLoader.loadImage(mContext, imgShareBig, imgList.get(position).getImg());
                onImageSelected(imgList.get(position));//图片选中
            } else {
                if (imgList.get(position).isdelSelect()) {
                    imgList.get(position).setIsdelSelect(false);
                } else {
                    imgList.get(position).setIsdelSelect(true);
                }
                shareAdapter.notifyDataSetChanged();
            }
        });

        // delDrawable must be assigned before resetBottomBar, which sets its bounds and shows it
        // on tvDel.
        delDrawable = getResources().getDrawable(R.mipmap.icon_share_del);
        resetBottomBar();
        /**
         * 删除海报 编辑模式
         */
        tvDel.setOnClickListener(v -> {
            // With no posters the tap only shows a toast and the mode stays unchanged.
            if (imgList.size() == 0) {
                PopupHelper.showShortToast(mContext, "没有可删除的海报资源！");

            } else {
                // Setting the text to "取消" makes tvDel non-empty, which switches item taps to
                // delete-marking. The icon is removed, the second bottom bar replaces the first,
                // and every item is flagged as being in delete mode.
                if (TextUtils.isEmpty(tvDel.getText().toString())) {
                    tvDel.setText("取消");
                    tvDel.setCompoundDrawables(null, null, null, null);
                    getActivity().findViewById(R.id.share_bootom_1).setVisibility(View.GONE);
                    getActivity().findViewById(R.id.share_bootom_2).setVisibility(View.VISIBLE);
                    for (ShareDetailBean.ImgBean imgBean : imgList) {
                        imgBean.setIsdel(true);

                    }

                } else {
                    // resetBottomBar empties the text, so taps select and preview again. Each
                    // item's delete-mode flag is cleared.
                    resetBottomBar();
                    for (ShareDetailBean.ImgBean imgBean : imgList) {
                        imgBean.setIsdel(false);

                    }

                }
                shareAdapter.notifyDataSetChanged();
            }
        });
        /**
         * 全选
         */
        selectAllCheckBox.setOnClickListener(v -> {
            // By the time onClick runs the box has already toggled itself, so isChecked() gives
            // the new state, and every item's delete mark is set to match it.
            if (!selectAllCheckBox.isChecked()) {
                selectAllCheckBox.setChecked(false);
                for (int i = 0; i < imgList.size(); i++) {
                    imgList.get(i).setIsdelSelect(false);
                }
            } else {
                selectAllCheckBox.setChecked(true);
                for (int i = 0; i < imgList.size(); i++) {
                    imgList.get(i).setIsdelSelect(true);
                }
            }
            shareAdapter.notifyDataSetChanged();

        });
        /**
         * 确认删除
         */
        getActivity().findViewById(R.id.share_bootom_del).setOnClickListener(v -> {
            PopupHelper.showConfirmDialog(mContext, "点击确认删除海报资源", (dialog, which) -> {
                // The ids are gathered only after the user confirms, so marks changed while the
                // dialog was open still count. An empty string means nothing is marked.
                if (TextUtils.isEmpty(getSelectedIds())) {
                    PopupHelper.showShortToast(mContext, "请选择要删除的海报资源！");
                } else {
                    // 删除
                    showLoadingDialog(true);
                    requestHelper.deleteShareImage(getSelectedIds(), ShareCreatedFragment.this, ShareCreatedFragment.this);
                }
            });
        });
        getActivity().findViewById(R.id.img_share).setOnClickListener(v -> {
            // With nothing previewed, a toast shows and no popup opens.
            if (TextUtils.isEmpty(shareImagePath)) {
                PopupHelper.showShortToast(mContext, "暂无可分享的海报资源，请到素材里面生成资源！");
                return;
            }
            popupWindow = PopupHelper.showSharePopup(mContext, false, number, (View view) -> {
                switch (view.getId()) {
                    case R.id.share_tab_one:
                        // Cancelling makes the older task skip onPostExecute, so only the latest
                        // request reaches the share step.
                        if (imageTask != null) {
                            imageTask.cancel(true);
                        }
                        imageTask = new ShareImageTask(mContext, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN);
                        imageTask.execute(new String[]{shareImagePath});

                        break;
                    case R.id.share_tab_two:
                        if (imageTask != null) {
                            imageTask.cancel(true);
                        }
                        imageTask = new ShareImageTask(mContext, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE);
                        imageTask.execute(new String[]{shareImagePath});
                        break;
                    case R.id.share_tab_three:
                        // The popup closes before the download, and only when external storage is
                        // ready does a loading dialog cover the request.
                        popupWindow.dismiss();
                        if (StorageUtils.isExternalStorageReady()) {
                            showLoadingDialog(true);
                            String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
                            // The target is DCIM/Camera/ on external storage, with a millisecond
                            // timestamp plus ".jpg" as the name. Inside the lambda `this` is the
                            // fragment, so the request is tagged with the fragment.
                            String fileName = System.currentTimeMillis() + ".jpg";
                            ((GetRequest) OkGo.get(shareImagePath).tag(this))
                                    .execute(new FileCallback(path, fileName) {  //文件下载时，可以指定下载的文件目录和文件名
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            com.orhanobut.logger.Logger.t(shareImagePath).d(response.body().getAbsolutePath());
                                            // insertImage stores a decoded copy in MediaStore, and
                                            // the scan broadcast then makes the downloaded file
                                            // itself visible to the gallery.
                                            MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
                                                    BitmapFactory.decodeFile(response.body().getAbsolutePath()), fileName, null);
                                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                            intent.setData(Uri.fromFile(response.body()));
                                            mContext.sendBroadcast(intent);
                                            PopupHelper.showShortToast(mContext, "图片保存成功！");
                                            // onFinish also dismisses, because it runs after both
                                            // success and error, so the loading dialog closes even
                                            // when the download fails.
                                            dismiss();
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            dismiss();
                                        }
                                    });
                        }
                        break;
                }
            });
        });
        // Everything above is wired before this first request, so the reply finds the adapter and
        // views ready.
        showLoadingDialog(false);
        requestHelper.shareState(code, this, this);
    }

    @OnClick(R.id.img_share_big)
    public void onViewClicked() {
        if (!TextUtils.isEmpty(shareImagePath)) {
            IntentNavigator.openShareBigPhoto(mContext, shareImagePath);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending share from decoding and sharing after the fragment is
        // destroyed.
        if (imageTask != null) {
            imageTask.cancel(true);
        }
    }

    @Override
    protected void handleSuccess(JSONObject object, String tag, boolean isSuccess) {
        switch (tag) {
            case "User/share":
                ShareDetailBean shareDetailBean;
                try {
                    shareDetailBean = JsonUtils.fromJson(object.getString("data"), ShareDetailBean.class);
                    // Clearing and refilling the same list keeps the adapter's reference valid.
                    imgList.clear();
                    if (shareDetailBean.getImg() != null && shareDetailBean.getImg().size() > 0) {
                        // selectImage marks item 0 as selected before the items are added, so the
                        // first poster is highlighted and previewed by default.
                        imgList.addAll(selectImage(shareDetailBean.getImg(), 0));// 默认选中第一个
                        shareAdapter.notifyDataSetChanged();
                        shareImagePath = imgList.get(0).getImg();//记录当前显示大图的图片路径
                        ImageLoader.loadImage(mContext, imgShareBig, imgList.get(0).getImg());
                        onImageSelected(imgList.get(0));//图片选中
                    } else {
                        // With no posters, the detail row is hidden, the large image and its path
                        // are cleared and "refresh_share_to_material" is posted.
                        shanreLlInDetail.setVisibility(View.GONE);
                        shareImagePath = null;
                        // The adapter's data is replaced with the now-empty imgList.
                        shareAdapter.setNewData(imgList);
                        ImageLoader.loadImage(mContext, imgShareBig, "");
                        EventBus.post("refresh_share_to_material");
                    }
                    if (shareDetailBean.getNumber() != null) {
                        number = shareDetailBean.getNumber();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "User/delShareImg":
                // After a deletion the bar returns to browse mode and the list reloads. The reload
                // previews the first remaining poster, or clears the preview if none are left.
                resetBottomBar();
                showLoadingDialog(false);
                requestHelper.shareState(code, this, this);
                break;
        }
    }

    /**
     * Failures change nothing in this fragment.
     */
    @Override
    protected void handleError(String tag, String message, JSONObject object) {

    }

    /**
     * Shows the detail row and fills it. For example, a price of 9.9 and num 3 display as "9.9元"
     * and "3人".
     */
    private void onImageSelected(ShareDetailBean.ImgBean imgBean) {
        shanreLlInDetail.setVisibility(View.VISIBLE);
        shanreTvInDetailPrice.setText(imgBean.getPrice() + "元");
        shanreTvInDetailNum.setText(imgBean.getNum() + "人");
        shanreTvInDetailTime.setText("有效期至：" + imgBean.getExpire_time());
    }

    /**
     * 恢复底部条初始化状态
     */
    private void resetBottomBar() {
        // setCompoundDrawables draws nothing unless the drawable already has bounds, so they are
        // set to its minimum size first. The empty text puts the screen back in browse mode.
        delDrawable.setBounds(0, 0, delDrawable.getMinimumWidth(), delDrawable.getMinimumHeight());
        tvDel.setText("");
        tvDel.setCompoundDrawables(delDrawable, null, null, null);
        getActivity().findViewById(R.id.share_bootom_1).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.share_bootom_2).setVisibility(View.GONE);
    }


    /**
     * 只将指定位置的图片设为选中状态
     */
    private List<ShareDetailBean.ImgBean> selectImage(List<ShareDetailBean.ImgBean> images, int index) {
        // Works in place and returns the same list. index must be below the list size; an empty
        // list or a larger index throws IndexOutOfBoundsException, and handleSuccess calls it only
        // on a non-empty list.
        for (int i = 0; i < images.size(); i++) {
            images.get(i).setSelect(false);
        }
        images.get(index).setSelect(true);
        return images;
    }


    private String getSelectedIds() {
        // Joins the ids of marked posters with commas and drops the trailing one. For example,
        // marks on ids 4 and 9 give "4,9," and then "4,9"; with no marks the result is "".
        String ids = "";
        for (int i = 0; i < imgList.size(); i++) {
            if (imgList.get(i).isdelSelect()) {
                ids = ids + imgList.get(i).getId() + ",";
            }
        }

        if (!TextUtils.isEmpty(ids)) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }


    /**
     * Downloads the poster through Glide on a background thread, then decodes it on the UI thread
     * and hands the bitmap to ShareHelper for the platform chosen in the popup. The constructor
     * shows the loading dialog on the thread that creates the task, here the UI thread.
     */
    private class ShareImageTask extends AsyncTask<String, Void, File> {
        private final Context context;
        private com.umeng.socialize.bean.SHARE_MEDIA shareMedia;

        public ShareImageTask(Context context, com.umeng.socialize.bean.SHARE_MEDIA shareMedia) {
            this.context = context;
            this.shareMedia = shareMedia;
            showLoadingDialog(true);
        }

        @Override
        protected void onPostExecute(File file) {
            onImageLoaded(file);
        }

        @Override
        protected File doInBackground(String... params) {

            return loadImage(params);
        }

        protected File loadImage(String... params) {
            String url = params[0];
            File result = null;
            try {
                // get() blocks until the download finishes. Any exception leaves result null.
                result = Glide.with(context)
                        .load(url)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
            } catch (Exception ignored) {
            }

            return result;
        }

        protected void onImageLoaded(File file) {
            // The dialog closes first so that it also closes when the download failed and file is
            // null, in which case nothing is shared.
            dismiss();
            if (file != null) {
                String path = file.getPath();
                Log.e("path", path);
                Bitmap image = BitmapFactory.decodeFile(path);

                // mContext must be an Activity for this cast to succeed.
                ShareHelper.shareBitmap((Activity) mContext, image, shareMedia);
            }
        }
    }

}
