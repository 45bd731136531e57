/*
 * Binds one team member per row: name and phone, invite code, commission rate, member and team
 * counts, order totals, signup time and profit share, then loads the portrait. The commission
 * fallback and the visibility of the toggle button and profit-share line depend on the shared
 * Data.eto. The button and share line show only when its level equals 2. Data.eto must be set
 * before any row binds, since every binding dereferences it.
 */
package com.calnedex.fuzhu.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnedex.fuzhu.Config;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.model.TeamItemModel;
import com.calnedex.fuzhu.util.CanyouTools;

import java.util.ArrayList;
import java.util.List;

public class TeamAdapterAdapter extends BaseQuickAdapter<TeamItemModel, BaseViewHolder> {
    private List<TeamItemModel> list = new ArrayList<>();
    public TeamAdapterAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamItemModel item) {
        // The success rate divides only when the null-safe order total is above zero, so a zero or
        // missing total shows 0. The button text switches on whether the null-safe profit share is
        // above zero. The share button needs that and level 2 together. The share line checks for
        // null itself before comparing.
        helper.setText(R.id.tv_name,CanyouTools.noNullAndEmpty(item.getParentRemark())+"  "+item.getPhone())
                .setText(R.id.tv_number,"邀请码："+item.getNodeNum())
                .setText(R.id.tv_brokerage,setBrokerage(item))
                .setText(R.id.tv_date,"会员数："+item.getInviteCount()+"\n"
                        +" 团队总人数："+item.getTeamCount())
                .setText(R.id.tv_order
                        ,"总做单："+ CanyouTools.toInt(item.getOrderTotal())+"\n"
                                +"成功单："+CanyouTools.toInt(item.getSucceedOrder())+"\n"
                                +"成功率："+CanyouTools.insertComma(CanyouTools.intNotNull(item.getOrderTotal()) > 0 ? CanyouTools.intNotNull(item.getSucceedOrder()) / item.getOrderTotal() * 100 : 0)+"%")
                .setText(R.id.tv_createon,"注册时间："+item.getCreatedOn())
                .setText(R.id.tv_parentBrokerage,"分润：￥"+CanyouTools.insertComma(item.getDailiBrokerage()))
                .setText(R.id.btn_begin,CanyouTools.intNotNull(item.getDailiBrokerage())>0?"取消站长":"开启站长")
                .setVisible(R.id.btn_daili_brokerage,CanyouTools.intNotNull(item.getDailiBrokerage())>0&& Data.eto.getDailiLever()==2)
                .setVisible(R.id.btn_begin,Data.eto.getDailiLever()==2)
                .setVisible(R.id.tv_parentBrokerage,item.getDailiBrokerage()!=null&&item.getDailiBrokerage()>0&& Data.eto.getDailiLever()==2)
                .setVisible(R.id.iv_supper,item.getSuperLevel()==1);
        // The portrait value goes to Glide as given, with Config.nosmailpicOptions applied.
        Glide.with(mContext).load(item.getPortrait()).apply(Config.nosmailpicOptions).into((ImageView)helper.getView(R.id.iv_head));
    }
    /**
     * Uses the member's own percent when it is above zero, else the global rate from Data.eto; for
     * example 0 shows Data.eto's rate and 5 shows 5%.
     */
    private String setBrokerage(TeamItemModel item){
        if (item.getParentBrokerage()>0){
            return "抽佣："+item.getParentBrokerage()+"%";
        }else {
            return "抽佣："+Data.eto.getBrokerage()+"%";
        }
    }
    /**
     * Maps levels 1 to 5 onto five badge drawables; any other value, including 0 or a negative,
     * falls back to the level-1 badge.
     */
    public int setLevel(int lever) {
        switch (lever) {
            case 1:
                return R.drawable.img_chuji;
            case 2:
                return R.drawable.img_qingtong;
            case 3:
                return R.drawable.img_baiyin;
            case 4:
                return R.drawable.img_huangjin;
            case 5:
                return R.drawable.img_kuangzhu;
            default:
                return R.drawable.img_chuji;
        }
    }
}
