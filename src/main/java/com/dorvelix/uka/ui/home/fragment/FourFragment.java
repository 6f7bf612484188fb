/*
 * Shows a circular avatar and reacts to taps. Tapping the avatar opens the PhotoPicker popup, and
 * the picked file is loaded into the avatar. Tapping tv opens a drop-down of seven identical
 * items, and choosing one toasts its index. onViewClicked has no case for btn_. Activity results
 * and permission results go to PhotoPicker before the base class, so photoHelper, created in
 * initView, must exist before either arrives.
 */
package com.dorvelix.uka.ui.home.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseFragment;
import com.dorvelix.uka.util.ImageLoader;
import com.dorvelix.uka.util.PhotoPicker;
import com.dorvelix.uka.util.PopupHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FourFragment extends BaseFragment {

    @Bind(R.id.touxiang)
    CircleImageView touxiang;
    /**
     * Created in initView. Taps, activity results and permission results all use it.
     */
    private PhotoPicker photoHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_four;
    }

    @Override
    protected void initView() {
        photoHelper = new PhotoPicker(mContext);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void handleSuccess(JSONObject response, String flag, boolean isFromCache) {

    }

    @Override
    protected void handleError(String code, String msg, JSONObject originalResponse) {

    }

    @OnClick({R.id.touxiang, R.id.btn_, R.id.tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.touxiang:
                // The callback gets a file path, which is wrapped in a File so ImageLoader can
                // load it into the avatar.
                photoHelper.showPopup(new PhotoPicker.Callback() {
                    @Override
                    public void onImagePicked(String filePath) {
                        ImageLoader.loadImage(mContext, touxiang, new File(filePath));
                    }
                });
                break;

            case R.id.tv:
                // Seven copies of the same label fill the drop-down.
                List<String> strings = new ArrayList<>();
                strings.add("好球");
                strings.add("好球");
                strings.add("好球");
                strings.add("好球");
                strings.add("好球");
                strings.add("好球");
                strings.add("好球");

                PopupHelper.showDropDownListPopup(getActivity(), view, strings, new PopupHelper.PopupItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        // The toast shows the zero-based position, so choosing the third item
                        // shows "2".
                        PopupHelper.showShortToast(getActivity(), pos + "");
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PhotoPicker is given the result first, and then the base class handles it.
        photoHelper.handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results also reach PhotoPicker before the base class.
        photoHelper.onPermissionResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
