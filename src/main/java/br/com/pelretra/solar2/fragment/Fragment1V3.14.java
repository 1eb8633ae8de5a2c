package br.com.pelretra.solar2.fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.mix.HtmlBean;
import br.com.pelretra.solar2.bean.mix.MixStatusBean;
import br.com.pelretra.solar2.tool.RoundProgressBar;
import br.com.pelretra.solar2.util.GlideUtils;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.mix.MixUtil;
import br.com.pelretra.solar2.view.AutoFitTextViewTwo;
import br.com.pelretra.solar2.view.v2.BatteryView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

public class Fragment1V3 extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

	/**
	 * The status colour is taken from these by index (see initSpa3000AnimAndUi). Index 3 is used
	 * only for the load text there, so keep the order when editing.
	 */
	private String [] mMixColors = new String[]{"#666666","#ae8a13","#aaaaaa","#00a99b"};
	private HeaderViewHolder mHolder;

	/**
	 * The annotated views must be bound before any method here runs. Some lines go through the
	 * outer mHolder rather than this instance, and they only reach these views if mHolder refers
	 * to this holder.
	 */
	public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {

		private Animation 	mAnimAlpah1,mAnimAlpah2,mAnimAlpah3  ;
		@BindView(R.id.tvSysTitle1Status)
		TextView 			    mTvSysTitle1Status;
		@BindView(R.id.groupInvRight2)
       Group                    mGroupInvRight2;
		@BindView(R.id.groupInvRight4)
       Group                    mGroupInvRight4;
		@BindView(R.id.groupInvPoint2)
       Group                 mGroupInvPoint2;
		@BindView(R.id.groupInvPoint4)
       Group                 mGroupInvPoint4;
		@BindView(R.id.groupPoint2)
       Group                 mGroupPoint2;
		@BindView(R.id.groupRight4)
       Group                 mGroupRight4;
		@BindView(R.id.groupPoint1)
       Group                 mGroupPoint1;
		@BindView(R.id.groupPoint4)
       Group                 mGroupPoint4;
		@BindView(R.id.groupAmterPoint1)
       Group                 mGroupAmterPoint1;
		@BindView(R.id.lottInv1)
		LottieAnimationView mLottInv1;

		@BindView(R.id.ivInv1IconCircle)
		ImageView           mIvInv1IconCircle;
		@BindView(R.id.ivInv1IconGrid)
		ImageView           mIvInv1IconGrid;
		@BindView(R.id.ivInv1IconSolar)
		ImageView           mIvInv1IconSolar;
		@BindView(R.id.ivInv1Icon)
		ImageView           mIvInv1Icon;
		@BindView(R.id.ivSysMixGrid)
		ImageView           mIvSysMixGrid;
		@BindView(R.id.ivSysMixPV)
		ImageView           mIvSysMixPV;
		@BindView(R.id.ivAmeterDown11)
       ImageView mIvAmeterDown11;
		@BindView(R.id.ivAmeterDown12)
       ImageView mIvAmeterDown12;
		@BindView(R.id.ivAmeterDown13)
       ImageView mIvAmeterDown13;
		@BindView(R.id.ivSysMixHome)
		ImageView           mIvSysMixHome;
		@BindView(R.id.ivSysAmterPV)
       ImageView mIvSysAmterPV;
		@BindView(R.id.rpBarSysMixCircle)
		RoundProgressBar    mRpBarSysMixCircle;
		@BindView(R.id.tvSysMixBatPower)
		AutoFitTextViewTwo        mTvSysMixBatPower;
		@BindView(R.id.tvSysMixBat)
		AutoFitTextViewTwo        mTvSysMixBat;
		@BindView(R.id.tvSysMixPV)
		AutoFitTextViewTwo        mTvSysMixPV;
		@BindView(R.id.tvSysMixHome)
		AutoFitTextViewTwo        mTvSysMixHome;
		@BindView(R.id.tvSysMixGrid)
		AutoFitTextViewTwo        mTvSysMixGrid;
		@BindView(R.id.bvSysMixBat)
		BatteryView mBvSysMixBat;

		@BindView(R.id.ivInv1Right21)
		ImageView           mIvInv1Right21;
		@BindView(R.id.ivInv1Right22)
		ImageView           mIvInv1Right22;
		@BindView(R.id.ivInv1Right23)
		ImageView           mIvInv1Right23;
		@BindView(R.id.ivInv1Right41)
		ImageView           mIvInv1Right41;
		@BindView(R.id.ivInv1Right42)
		ImageView           mIvInv1Right42;
		@BindView(R.id.ivInv1Right43)
		ImageView           mIvInv1Right43;
		@BindView(R.id.ivMixDown11)
		ImageView           mIvMixDown11;
		@BindView(R.id.ivMixDown12)
		ImageView           mIvMixDown12;
		@BindView(R.id.ivMixDown13)
		ImageView           mIvMixDown13;
		@BindView(R.id.groupDown1)
		Group               mGroupDown1;
		@BindView(R.id.ivMixRight21)
	    ImageView           mIvMixRight21;
	    @BindView(R.id.ivMixRight22)
	    ImageView           mIvMixRight22;
	    @BindView(R.id.ivMixRight23)
	    ImageView           mIvMixRight23;
		@BindView(R.id.groupRight2)
		Group               mGroupRight2;
		@BindView(R.id.ivMixLeft41)
		ImageView           mIvMixLeft41;
		@BindView(R.id.ivMixLeft42)
		ImageView           mIvMixLeft42;
		@BindView(R.id.ivMixLeft43)
		ImageView           mIvMixLeft43;
		@BindView(R.id.ivMixRight41)
		ImageView           mIvMixRight41;
		@BindView(R.id.ivMixRight42)
		ImageView           mIvMixRight42;
		@BindView(R.id.ivMixRight43)
		ImageView           mIvMixRight43;
		@BindView(R.id.groupLeft4)
	    Group mGroupLeft4;
		@BindView(R.id.groupAmterDown1)
		Group mGroupAmterDown1;

		/**
		 * Uses INVISIBLE for the line group, unlike animMixNoPpv, so the meter layout keeps its
		 * space.
		 */
		private void animAmterNoPpv() {
			// 清除光伏动画
			MyUtils.clearAnim(mIvAmeterDown11,mIvAmeterDown12,mIvAmeterDown13);
			// 不画线
			MyUtils.hideAllView(View.INVISIBLE, mGroupAmterDown1);
			// 画点
			MyUtils.showAllView(mGroupAmterPoint1);
			setImage(R.drawable.plant_solar_offline, mHolder.mIvSysAmterPV);
		}


		/**初始化动画和UI
		 */
		private void initMixAnimAndUi(MixStatusBean mixBean) {
			// Resets all flows before the branches below start only the ones that apply.
			animMixNo();
			String lost = mixBean.getLost();
			String uwSysWorkMode;
			String priorityText = "";
			String priorityChoose = mixBean.getPriorityChoose();
			// The literal-first equals keeps a null priority from throwing.
			if ("1".equals(priorityChoose)) {//充电池优先
				priorityText = getString(R.string.m209电池优先);
			} else if ("2".equals(priorityChoose)) {//馈网优先
				priorityText = getString(R.string.m210电网优先);
			} else if("0".equals(priorityChoose)) {//负载优先
				priorityText = getString(R.string.m208负载优先);
			}
			// A non-empty lost value containing "lost" wins over any work mode, and the priority
			// suffix is not shown.
			if(!TextUtils.isEmpty(lost) && lost.contains("lost")){
				uwSysWorkMode = getString(R.string.不在线);
				mTvSysTitle1Status.setText(MixUtil.setHtml(new HtmlBean(mMixColors[0], uwSysWorkMode)));
			}else if (mixBean.getUwSysWorkMode() == 3) {//故障模式
				uwSysWorkMode = getString(R.string.m204SysFault模式)+ "(" + priorityText + ")";
				mTvSysTitle1Status.setText(MixUtil.setHtml(new HtmlBean(mMixColors[0], uwSysWorkMode)));
				animMixError();
			} else {
				animMixYes();
				uwSysWorkMode = MixUtil.getMixStatusText(mixBean.getUwSysWorkMode(), getActivity())+ "(" + priorityText + ")";
				mTvSysTitle1Status.setText(MixUtil.setHtml(new HtmlBean(mMixColors[0], uwSysWorkMode)));
				animMixYes();
			}

			// Charging is checked first, so if both charge and discharge power are positive, only
			// charging is shown.
			if (mixBean.getChargePower() > 0) {
				mTvSysMixBatPower.setText(MixUtil.setHtml(
						new HtmlBean(getString(R.string.m265充电功率), mMixColors[0], mixBean.getChargePower() + "", "W")));
				animMixCharge();
			} else if (mixBean.getPdisCharge1() > 0) {
				mTvSysMixBatPower.setText(MixUtil.setHtml(
						new HtmlBean(getString(R.string.m266放电功率), mMixColors[0], mixBean.getPdisCharge1() + "", "W")));
				animMixDisCharge();
			} else {
				mTvSysMixBatPower.setText(
						MixUtil.setHtml(new HtmlBean(getString(R.string.m265充电功率), mMixColors[0], 0.0 + "", "W")));
				animMixNoCharge();
			}

			mTvSysMixBat.setText(
					MixUtil.setHtml(new HtmlBean(getString(R.string.重复22), mMixColors[0], mixBean.getSOC() + "", "%")));
			// SOC must be a numeric string. A parse failure is not caught here and ends this
			// method. The bar gets the exact value, and the ring gets it rounded, e.g. 57.6 gives
			// 58.
			float sysBat = Float.parseFloat(mixBean.getSOC());
			mBvSysMixBat.setProgress(sysBat);
			mRpBarSysMixCircle.setProgress(Math.round(sysBat));

			mTvSysMixPV.setText(MixUtil.setHtml(
					new HtmlBean(getString(R.string.m260光伏功率), mMixColors[0], mixBean.getPpv() + "", "W")));
			if (mixBean.getPpv() > 0) {
				animMixPpv();
			} else {
				animMixNoPpv();
			}


			if (mixBean.getpLocalLoad() > 0) {//负载功率大于0
				animMixUserLoad();
			} else {//负载无功率
				animMixNoLoad();
			}
			mTvSysMixHome.setText(MixUtil.setHtml(
					new HtmlBean(getString(R.string.m211用电功率), mMixColors[0], mixBean.getpLocalLoad() + "", "W")));

			// Feeding to the grid takes precedence over drawing from it when both are positive.
			if (mixBean.getPactogrid() > 0) {
				mTvSysMixGrid.setText(MixUtil.setHtml(
						new HtmlBean(getString(R.string.m262馈电功率), mMixColors[0], mixBean.getPactogrid() + "", "W")));
				animMixPacToGrid();
			} else if (mixBean.getPactouser() > 0) {
				mTvSysMixGrid.setText(MixUtil.setHtml(
						new HtmlBean(getString(R.string.m261取电功率), mMixColors[0], mixBean.getPactouser() + "", "W")));
				animMixGridToPac();
			} else {
				animMixNoGrid();
				mTvSysMixGrid.setText(
						MixUtil.setHtml(new HtmlBean(getString(R.string.m262馈电功率), mMixColors[0], 0.0 + "", "W")));
			}

			// Earlier steps start PV, load, grid and battery animations without checking the lost
			// flag, so this final animMixNo() must stay last to stop them again for an offline
			// device.
			if(!TextUtils.isEmpty(lost) && lost.contains("lost")){
				animMixNo();
			}
		}

		private void initSpa3000AnimAndUi(MixStatusBean mixBean) {
			// Same reset as in initMixAnimAndUi, done before any branch runs.
			animMixNo();
			String lost = mixBean.getLost();
			String uwSysWorkMode;
			if (mixBean.getChargePower() > 0) {
				mTvSysMixBatPower.setText(MixUtil.setHtml(
						new HtmlBean(getString(R.string.m265充电功率), mMixColors[0], mixBean.getChargePower() + "", "W")));
				animMixCharge();
			} else if (mixBean.getPdisCharge1() > 0) {
				mTvSysMixBatPower.setText(MixUtil.setHtml(
						new HtmlBean(getString(R.string.m266放电功率), mMixColors[0], mixBean.getPdisCharge1() + "", "W")));
				animMixDisCharge();
			} else {
				mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m265充电功率), mMixColors[0], 0.0 + "", "W")));
				animMixNoCharge();
			}

			// 0 shows battery voltage, 1 shows SOC, and any other type leaves the label blank.
			switch (mixBean.getwBatteryType()) {
			case 0:
				mTvSysMixBat.setText(MixUtil.setHtml(
						new HtmlBean(getString(R.string.m电池电压), mMixColors[0], mixBean.getvBat() + "", "V")));
				break;
			case 1:
				mTvSysMixBat.setText(
						MixUtil.setHtml(new HtmlBean(getString(R.string.重复22), mMixColors[0], mixBean.getSOC() + "", "%")));
				break;
			default:
				mTvSysMixBat.setText("");
				break;
			}
			// SOC is parsed even when wBatteryType shows voltage or nothing, so it must still be
			// numeric here.
			float sysBat = Float.parseFloat(mixBean.getSOC());
			mBvSysMixBat.setProgress(sysBat);
			mRpBarSysMixCircle.setProgress(Math.round(sysBat));

			// The threshold is 100 W here, not 0 as in initMixAnimAndUi. With 80 W the power text
			// still shows 80, but the flow stays idle.
			if (mixBean.getPpv()>=100) {
				animMixPpv();
			} else {
				animMixNoPpv();
			}
			mTvSysMixPV.setText(MixUtil.setHtml(
					new HtmlBean(getString(R.string.m光伏逆变器功率), mMixColors[0], mixBean.getPpv() + "", "W")));

			if (mixBean.getpLocalLoad() > 0) {//负载功率大于0
				animMixUserLoad();
			} else {//负载无功率
				animMixNoLoad();
			}
			mTvSysMixHome.setText(MixUtil.setHtml(
					new HtmlBean(getString(R.string.m211用电功率), mMixColors[3], mixBean.getpLocalLoad() + "", "W")));
			int drawableId = R.drawable.plant_grid;
			String grid = getString(R.string.m262馈电功率);
			if (mixBean.getPactogrid() > 0) {
				animMixPacToGrid();
				mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(grid, mMixColors[0], mixBean.getPactogrid() + "", "W")));
			} else if (mixBean.getPactouser() > 0) {
				grid = getString(R.string.m261取电功率);
				animMixGridToPac();
				mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(grid, mMixColors[0], mixBean.getPactouser() + "", "W")));
			} else {
				animMixNoGrid();
				drawableId = R.drawable.plant_grid_offline;
				mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(grid, mMixColors[0], 0.0 + "", "W")));
			}
			// 电网电压低于180V时按离网显示
			try {
				String vAc1 = mixBean.getvAc1();
				if (Float.parseFloat(vAc1) < 180.0f) {
					drawableId = R.drawable.plant_grid_offline;
					mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(grid, mMixColors[0], 0.0 + "", "W")));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			String priorityText = "";
			String priorityChoose = mixBean.getPriorityChoose();
			if ("1".equals(priorityChoose)) {//充电池优先
				priorityText = getString(R.string.m209电池优先);
			} else if ("2".equals(priorityChoose)) {//馈网优先
				priorityText = getString(R.string.m210电网优先);
			}else {//负载优先
				priorityText = getString(R.string.m208负载优先);
			}
			String statusColor;
			// The status colour depends on state: index 2 when offline, 1 for fault, and 0
			// otherwise.
			if(!TextUtils.isEmpty(lost) && lost.contains("lost")){
				uwSysWorkMode = getString(R.string.不在线);
				statusColor = mMixColors[2];
			}else if (mixBean.getUwSysWorkMode() == 3) {//故障模式
				uwSysWorkMode = getString(R.string.m204SysFault模式)+ "(" + priorityText + ")";
				statusColor = mMixColors[1];
				animMixError();
			} else {
				animMixYes();
				statusColor = mMixColors[0];
				// Modes 7 and 8 override the grid and PV branches above: both are forced to the
				// idle state, the grid text to 0.0 W, and the status drops the priority suffix.
				if (mixBean.getUwSysWorkMode() == 7 || mixBean.getUwSysWorkMode() == 8) {
					animMixNoGrid();
					drawableId = R.drawable.plant_grid_offline;
					mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(grid, mMixColors[0], 0.0 + "", "W")));
					animMixNoPpv();
					uwSysWorkMode = MixUtil.getMixStatusText(mixBean.getUwSysWorkMode(), getActivity());
				} else {
					uwSysWorkMode = MixUtil.getMixStatusText(mixBean.getUwSysWorkMode(), getActivity()) + "(" + priorityText + ")";
				}
			}
			// The icon is applied once, after every override has had its chance to change
			// drawableId. Setting drawableId without reaching this line has no effect.
			GlideUtils.getInstance().showImageAct(getActivity(), drawableId, drawableId, drawableId, mIvSysMixGrid);

			mTvSysTitle1Status.setText(MixUtil.setHtml(new HtmlBean(statusColor, uwSysWorkMode)));
			// Must stay last for the same reason as in initMixAnimAndUi: the grid, PV and load
			// branches above animate even when the device is lost.
			if(!TextUtils.isEmpty(lost) && lost.contains("lost")){
				animMixNo();
			}
		}

		/** 逆变器动画
		 */
		private void animInvPower(boolean isFlag) {
			if (isFlag) {
				MyUtils.showAllView(mHolder.mLottInv1);
				mHolder.mLottInv1.resumeAnimation();

				MyUtils.showAllView(mGroupInvRight2, mGroupInvRight4);
				// INVISIBLE keeps the hidden group's layout space, so the constraints around it do
				// not shift.
				MyUtils.hideAllView(View.INVISIBLE, mGroupInvPoint2, mGroupInvPoint4);
				// Clearing first makes each call restart the arrows in step. The same three
				// Animation objects are shared by both rows, so rows 2 and 4 pulse together.
				MyUtils.clearAnim(mIvInv1Right21, mIvInv1Right22, mIvInv1Right23, mIvInv1Right41, mIvInv1Right42,
						mIvInv1Right43);
				mIvInv1Right21.startAnimation(mAnimAlpah1);
				mIvInv1Right22.startAnimation(mAnimAlpah2);
				mIvInv1Right23.startAnimation(mAnimAlpah3);

				mIvInv1Right41.startAnimation(mAnimAlpah1);
				mIvInv1Right42.startAnimation(mAnimAlpah2);
				mIvInv1Right43.startAnimation(mAnimAlpah3);
				setImage(R.drawable.plant_solar, mHolder.mIvInv1IconSolar);
				setImage(R.drawable.plant_grid, mHolder.mIvInv1IconGrid);
				setImage(R.drawable.plant_road, mHolder.mIvInv1IconCircle);
				setImage(R.drawable.plant_inveter, mHolder.mIvInv1Icon);
			} else {
				// Pausing rather than cancelling lets resumeAnimation continue from the same frame
				// when power returns.
				mHolder.mLottInv1.pauseAnimation();
				MyUtils.hideAllView(View.INVISIBLE,mHolder.mLottInv1);
				MyUtils.clearAnim(mIvInv1Right21, mIvInv1Right22, mIvInv1Right23, mIvInv1Right41,
						mIvInv1Right42, mIvInv1Right43);
				MyUtils.showAllView(mGroupInvPoint2, mGroupInvPoint4);
				MyUtils.hideAllView(View.INVISIBLE, mGroupInvRight2, mGroupInvRight4);

				setImage(R.drawable.plant_solar_offline, mHolder.mIvInv1IconSolar);
				setImage(R.drawable.plant_grid_offline, mHolder.mIvInv1IconGrid);
				setImage(R.drawable.plant_offline, mHolder.mIvInv1IconCircle);
				setImage(R.drawable.plant_inveter_offline, mHolder.mIvInv1Icon);
			}
		}


		/**系统动画 充电
		 */
		private void animMixCharge() {
			MyUtils.hideAllView(View.INVISIBLE, mGroupRight4, mGroupPoint4);
			MyUtils.showAllView(mGroupLeft4);
			// The three animations are assigned in reverse view order compared with
			// animMixDisCharge, so the staggered pulse runs the opposite way along the battery
			// line.
			mIvMixLeft43.startAnimation(mAnimAlpah1);
			mIvMixLeft42.startAnimation(mAnimAlpah2);
			mIvMixLeft41.startAnimation(mAnimAlpah3);
		}

		/**系统动画 放电
		 */
		private void animMixDisCharge() {
			MyUtils.hideAllView(View.INVISIBLE, mGroupLeft4, mGroupPoint4);

			MyUtils.showAllView(mGroupRight4);
			mIvMixRight41.startAnimation(mAnimAlpah1);
			mIvMixRight42.startAnimation(mAnimAlpah2);
			mIvMixRight43.startAnimation(mAnimAlpah3);
		}

		/**系统动画 无（充放电）
		 */
		private void animMixNoCharge() {
			MyUtils.clearAnim(mIvMixRight41, mIvMixRight42, mIvMixRight43, mIvMixLeft43,
					mIvMixLeft42, mIvMixLeft41);
			MyUtils.hideAllView(View.INVISIBLE, mGroupLeft4, mGroupRight4);

			MyUtils.showAllView(mGroupPoint4);
		}

		/**系统动画 发电
		 */
		private void animMixPpv() {
			MyUtils.hideAllView(View.INVISIBLE, mGroupPoint1);
			MyUtils.showAllView(mGroupDown1);
			mIvMixDown11.startAnimation(mAnimAlpah1);
			mIvMixDown12.startAnimation(mAnimAlpah2);
			mIvMixDown13.startAnimation(mAnimAlpah3);
			setImage(R.drawable.plant_solar, mHolder.mIvSysMixPV);
		}

		private void animAmterPpv() {
			MyUtils.hideAllView(View.INVISIBLE, mGroupAmterPoint1);
			MyUtils.showAllView(mGroupAmterDown1);
			mIvAmeterDown11.startAnimation(mAnimAlpah1);
			mIvAmeterDown12.startAnimation(mAnimAlpah2);
			mIvAmeterDown13.startAnimation(mAnimAlpah3);
			setImage(R.drawable.plant_solar, mHolder.mIvSysAmterPV);
		}

		/**系统动画 无发电
		 */
		private void animMixNoPpv() {
			// 清除光伏动画
			MyUtils.clearAnim(mIvMixDown11, mIvMixDown12, mIvMixDown13);
			// 不画线
			MyUtils.hideAllView(View.GONE, mGroupDown1);
			// 画点
			MyUtils.showAllView(mGroupPoint1);
			setImage(R.drawable.plant_solar_offline, mHolder.mIvSysMixPV);
		}

		/**系统动画 负载用电
		 */
		private void animMixUserLoad() {
			MyUtils.hideAllView(View.INVISIBLE, mGroupPoint2);
			MyUtils.showAllView(mGroupRight2);
			mIvMixRight21.startAnimation(mAnimAlpah1);
			mIvMixRight22.startAnimation(mAnimAlpah2);
			mIvMixRight23.startAnimation(mAnimAlpah3);
			setImage(R.drawable.plant_load, mHolder.mIvSysMixHome);
		}
	}
}
