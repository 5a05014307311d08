/*
 * Renders one detailed check report: the presenter pushes the vehicle name, an overall score and
 * the list of checked items through the view interface. The score picks a colour band and drives
 * both a circular progress ring and a wave gauge. The item list is split by each item's state into
 * up to three sections, worst first. Each section is inflated from a shared section layout and
 * filled with one row per item, with a border, status and suggestion colour that match its band.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.model.entity.CheckResultItem;
import com.norvinix.carmaster.presenter.order.CheckReportDetailPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.order.ICheckReportDetailView;

import java.util.ArrayList;
import java.util.List;

import me.itangqi.waveloadingview.WaveLoadingView;

/**
 * 项目：carmaster
 * <p>
 * 描述：详细检测报告
 */

public class CheckReportDetailActivity extends BaseActivity<CheckReportDetailPresenter>
        implements ICheckReportDetailView {

    @Bind(R.id.tvAutoName)
    TextView tvAutoName;
    @Bind(R.id.waveLoadingView)
    WaveLoadingView waveLoadingView;
    @Bind(R.id.progress)
    MagicProgressCircle progress;
    @Bind(R.id.tvScoreTips)
    TextView tvScoreTips;
    @Bind(R.id.llCheckReportResult)
    LinearLayout llCheckReportResult;

    @Override
    protected void initToolbar() {
        // The base toolbar setup has to run before the title is applied to it.
        super.initToolbar();
        setToolbarTitle("检测报告详情","",true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_check_report_detail;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CheckReportDetailPresenter(mContext, this);
    }

    @Override
    protected void initialize() {
        // Sets the wave gauge's starting appearance before any score arrives; setScore later
        // replaces its colour, level and title.
        waveLoadingView.setWaveColor(getResources().getColor(R.color.ufoGreen));//wave颜色
        waveLoadingView.setShapeType(WaveLoadingView.ShapeType.CIRCLE);//形状
        waveLoadingView.setAmplitudeRatio(60);//浪度
        waveLoadingView.setCenterTitleColor(Color.WHITE);//百分比文字颜色
        waveLoadingView.setCenterTitleSize(55);//百分比文字大小
        waveLoadingView.setWaterLevelRatio(10);//初始高度   越高 就越多绿色
        waveLoadingView.setWaveShiftRatio(10);//波长 越小 波长越多
    }

    @Override
    public void setOperateViewVisible(boolean viewVisible) {
    }

    @Override
    public void setAutoName(String autoName) {
        tvAutoName.setText(autoName);
    }

    @Override
    public void setScore(int score) {
        //等级颜色
        if (score >= 70 && score <= 100) {
            waveLoadingView.setWaveColor(getResources().getColor(R.color.ufoGreen));
        } else if (score >= 40 && score <= 69) {
            waveLoadingView.setWaveColor(getResources().getColor(R.color.goldDrop));
        } else {
            waveLoadingView.setWaveColor(getResources().getColor(R.color.scarlet));
        }
        // The ring takes a fraction, so the 0 to 100 score is divided by 100f; dividing by an int
        // would truncate to 0 or 1.
        progress.setSmoothPercent(score / 100f);
        waveLoadingView.setProgressValue(score);
        waveLoadingView.setCenterTitle(String.valueOf(score));
    }

    @Override
    public void setScoreTips(String scoreTips) {
        tvScoreTips.setText(scoreTips);
    }

    @Override
    public void setReportItemList(List<CheckResultItem> resultList) {

        List<CheckResultItem> badResultList = new ArrayList<>();
        List<CheckResultItem> fineResultList = new ArrayList<>();
        List<CheckResultItem> excellentResultList = new ArrayList<>();
        // State 0 goes to excellent, 1 to fine and 2 to bad; items with any other state are left
        // out of every section.
        for (CheckResultItem item : resultList) {
            int state = item.getState();
            switch (state) {
                case 0:
                    excellentResultList.add(item);
                    break;
                case 1:
                    fineResultList.add(item);
                    break;
                case 2:
                    badResultList.add(item);
                    break;
            }
        }

        // Sections are appended to llCheckReportResult without clearing it, so a second call adds
        // its sections after the ones already shown.
        LayoutInflater inflater = LayoutInflater.from(mContext);

        // A band with no items produces no section at all, not an empty header.
        if (badResultList.size() > 0) {
            // Inflating with the parent but with attachToRoot false gives the view that parent's
            // layout params, while the explicit addView later inserts it.
            View badResultView = inflater.inflate(R.layout.sub_check_report_result, llCheckReportResult, false);
            TextView badTitleTextView = (TextView) badResultView.findViewById(R.id.tvItemTitle);
            // The header counts the items in the band; for example, three bad items put 3 into the
            // title.
            badTitleTextView.setText("以下有" + badResultList.size() + "个项目需要尽快保养");
            LinearLayout badResultViewContainer = (LinearLayout) badResultView.findViewById(R.id.llItemContainer);
            //加入项目
            for (CheckResultItem item : badResultList) {
                View badResultItemView = inflater.inflate(R.layout.item_check_report_result, badResultViewContainer, false);

                //封面
                ImageView ivItemCover = (ImageView) badResultItemView.findViewById(R.id.ivItemCover);
                ivItemCover.setBackgroundResource(R.drawable.shape_oval_red_border);
                // Glide loads the item image asynchronously into the cover, drawn over the
                // red-bordered background set just above.
                Glide.with(mContext).load(item.getImage()).into(ivItemCover);

                TextView tvTitle = (TextView) badResultItemView.findViewById(R.id.tvTitle);
                tvTitle.setText(item.getTitle());

                TextView tvStatus = (TextView) badResultItemView.findViewById(R.id.tvStatus);
                String badText = item.getBad();
                String statusStr = "较差";
                // A non-empty getBad text is placed in front of the fixed level word, so "X"
                // yields "X" followed by that word; empty or null text leaves the level word
                // alone.
                if (!TextUtils.isEmpty(badText)) {
                    statusStr = badText + statusStr;
                }
                tvStatus.setText(statusStr);
                tvStatus.setTextColor(getResources().getColor(R.color.scarlet));

                TextView tvSuggestion = (TextView) badResultItemView.findViewById(R.id.tvSuggestion);
                String suggestion = item.getNext();
                // An empty or null getNext falls back to a fixed placeholder suggestion.
                if (TextUtils.isEmpty(suggestion)) {
                    suggestion = "暂无建议";
                }
                tvSuggestion.setText(suggestion);
                tvSuggestion.setTextColor(getResources().getColor(R.color.scarlet));

                badResultViewContainer.addView(badResultItemView);
            }

            //加入集合
            llCheckReportResult.addView(badResultView);
        }

        if (fineResultList.size() > 0) {
            // Uses the same layout as the bad section; only the header wording, border drawable
            // and gold text colour differ.
            View fineResultView = inflater.inflate(R.layout.sub_check_report_result, llCheckReportResult, false);
            TextView fineTitleTextView = (TextView) fineResultView.findViewById(R.id.tvItemTitle);
            fineTitleTextView.setText("以下有" + fineResultList.size() + "个项目状态保持良好");
            LinearLayout fineResultViewContainer = (LinearLayout) fineResultView.findViewById(R.id.llItemContainer);
            //加入项目
            for (CheckResultItem item : fineResultList) {
                View fineResultItemView = inflater.inflate(R.layout.item_check_report_result, fineResultViewContainer, false);

                //封面
                ImageView ivItemCover = (ImageView) fineResultItemView.findViewById(R.id.ivItemCover);
                // An orange border marks a fine item.
                ivItemCover.setBackgroundResource(R.drawable.shape_oval_orange_border);
                Glide.with(mContext).load(item.getImage()).into(ivItemCover);

                TextView tvTitle = (TextView) fineResultItemView.findViewById(R.id.tvTitle);
                tvTitle.setText(item.getTitle());

                TextView tvStatus = (TextView) fineResultItemView.findViewById(R.id.tvStatus);
                String badText = item.getBad();
                String statusStr = "良好";
                // Same prefix rule as the bad rows, applied to the fine level word.
                if (!TextUtils.isEmpty(badText)) {
                    statusStr = badText + statusStr;
                }
                tvStatus.setText(statusStr);
                tvStatus.setTextColor(getResources().getColor(R.color.goldDrop));

                TextView tvSuggestion = (TextView) fineResultItemView.findViewById(R.id.tvSuggestion);
                String suggestion = item.getNext();
                if (TextUtils.isEmpty(suggestion)) {
                    suggestion = "暂无建议";
                }
                tvSuggestion.setText(suggestion);
                tvSuggestion.setTextColor(getResources().getColor(R.color.goldDrop));

                fineResultViewContainer.addView(fineResultItemView);
            }

            //加入集合
            llCheckReportResult.addView(fineResultView);
        }

        if (excellentResultList.size() > 0) {
            // Built last, so excellent items appear below the bad and fine sections.
            View excellentResultView = inflater.inflate(R.layout.sub_check_report_result, llCheckReportResult, false);
            TextView excellentTitleTextView = (TextView) excellentResultView.findViewById(R.id.tvItemTitle);
            excellentTitleTextView.setText("以下有" + excellentResultList.size() + "个项目状态保持优秀");
            LinearLayout excellentResultViewContainer = (LinearLayout) excellentResultView.findViewById(R.id.llItemContainer);
            //加入项目
            for (CheckResultItem item : excellentResultList) {
                View excellentResultItemView = inflater.inflate(R.layout.item_check_report_result, excellentResultViewContainer, false);

                //封面
                ImageView ivItemCover = (ImageView) excellentResultItemView.findViewById(R.id.ivItemCover);
                // A green border marks an excellent item.
                ivItemCover.setBackgroundResource(R.drawable.shape_oval_green_border);
                Glide.with(mContext).load(item.getImage()).into(ivItemCover);

                TextView tvTitle = (TextView) excellentResultItemView.findViewById(R.id.tvTitle);
                tvTitle.setText(item.getTitle());

                TextView tvStatus = (TextView) excellentResultItemView.findViewById(R.id.tvStatus);
                String badText = item.getBad();
                String statusStr = "优秀";
                // Same prefix rule, applied to the excellent level word.
                if (!TextUtils.isEmpty(badText)) {
                    statusStr = badText + statusStr;
                }
                tvStatus.setText(statusStr);
                tvStatus.setTextColor(getResources().getColor(R.color.ufoGreen));

                TextView tvSuggestion = (TextView) excellentResultItemView.findViewById(R.id.tvSuggestion);
                String suggestion = item.getNext();
                if (TextUtils.isEmpty(suggestion)) {
                    suggestion = "暂无建议";
                }
                tvSuggestion.setText(suggestion);
                // The suggestion text uses the same green as the score's top band.
                tvSuggestion.setTextColor(getResources().getColor(R.color.ufoGreen));

                excellentResultViewContainer.addView(excellentResultItemView);
            }

            //加入集合
            llCheckReportResult.addView(excellentResultView);
        }
    }
}
