/*
 * Shows one message passed in through the launching Intent under the key item. initViews reads the
 * message, fills its title, content and time, and decides from its type whether the tvGo link
 * appears. Clicking that link opens the related order screen through IntentNavigator, using the
 * message and type that initViews stored in fields.
 */
package com.dorvelix.uka.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.bean.MessageBean;
import com.dorvelix.uka.util.IntentNavigator;

import org.json.JSONObject;

public class MessageDetailActivity extends BaseActivity {
    /**
     * Set in initViews and read again by onViewClicked for the attached order.
     */
    private MessageBean.ListsBean message;
    private int type;


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_go)
    TextView tvGo;
    @Bind(R.id.tv_time)
    TextView tvTime;


    @Override
    protected void handleSuccess(JSONObject body, String flag, boolean isOnlyOkBody) {

    }

    @Override
    protected void handleError(String body, String flag, JSONObject jsonObject) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setTitle("消息详情");
        // The extras and the item entry must both be present. With no extras this line throws;
        // with no item entry the next line throws.
        message = (MessageBean.ListsBean) getIntent().getExtras().getSerializable("item");

        type=message.getType();
        tvTitle.setText(message.getPush_title());
        tvContent.setText(message.getPush_content());
        tvTime.setText(message.getCreate_time());
        // Types 0 and 3 hide the link and any other type shows it. A click navigates only for
        // types 1 and 2, so other shown types do nothing when clicked.
        if (type==0||type==3){
            tvGo.setVisibility(View.GONE);
        }else {
            tvGo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @OnClick(R.id.tv_go)
    public void onViewClicked() {
        // Type 1 opens a past record from the order's bank and order number, and type 2 opens a
        // cloud transaction from the order's id. Both read message.getOrder(), so such messages
        // need an order attached.
        switch (type){
            case 1:
                IntentNavigator.openPastRecordDetail(
                        mContext,
                        message.getOrder().getBank(),
                        message.getOrder().getOrder_num());
                break;
            case 2:
                IntentNavigator.openCloudTransactionDetail(
                        mContext,
                        message.getOrder().getId());

                break;

        }


    }
}
