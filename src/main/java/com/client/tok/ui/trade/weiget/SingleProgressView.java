/*
 * Draws one step of a progress bar: a left line, a middle icon, a right line and a prompt text,
 * inflated from a layout and set up from XML attributes. readData must run before initView,
 * because initView uses the flags and resource ids it reads to hide lines, set the prompt and
 * widen the lines. After that, setProgressHere toggles the selected state of all four child views,
 * so a reached step looks different only through resources that react to the selected state.
 */
package com.client.tok.ui.trade.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.utils.DensityUtil;
import com.client.tok.utils.ViewUtil;

public class SingleProgressView extends RelativeLayout {
	private boolean mLeftShow;
	private boolean mRightShow;
	private int mPromptId;
	private int mLineWidthResId;
	private View mLeftLine;
	private View mRightLine;
	private ImageView mMiddleIv;
	private TextView mPromptTv;
	private Context mContext;

	public SingleProgressView(Context context) {
	    super(context);
	    mContext = context;
	}

	public SingleProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		readData(context, attrs);
		initView(context);
	}

	public SingleProgressView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		readData(context, attrs);
		initView(context);
	}

	public SingleProgressView(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		mContext = context;
		readData(context, attrs);
		initView(context);
	}

	private void readData(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.pro);
		// indices into the R.styleable.pro attribute array
		mLeftShow = a.getBoolean(0, true);
		// Both lines default to shown and both resource ids default to 0, meaning unset, when an
		// attribute is missing.
		mRightShow = a.getBoolean(3, true);
		mPromptId = a.getResourceId(2, 0);
		mLineWidthResId = a.getResourceId(1, 0);
		// The TypedArray must be recycled once its values are read.
		a.recycle();
	}

	private void initView(Context context) {
		addView(ViewUtil.inflateViewById(context, R.layout.view_single_progress));
		mLeftLine = findViewById(R.id.id_progress_left_line);
		mLeftLine.setVisibility(mLeftShow ? VISIBLE : GONE);
		mMiddleIv = (ImageView) findViewById(R.id.id_progress_middle_iv);
		mRightLine = findViewById(R.id.id_progress_right_line);
		mRightLine
				.setVisibility(!mRightShow ? GONE : VISIBLE);
		mPromptTv = (TextView) findViewById(R.id.id_progress_prompt_tv);
		// A prompt id of 0 leaves the text empty instead of calling setText with a resource id
		// that does not exist.
		if (mPromptId > 0) {
			mPromptTv.setText(mPromptId);
		} else {
			mPromptTv.setText(null);
		}
		// Any nonzero line width resource sets both lines to a fixed 68 dp; the casts assume both
		// lines sit in a LinearLayout inside the inflated layout.
		if (mLineWidthResId > 0) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLeftLine
					.getLayoutParams();
			params.width = DensityUtil.dip2px(mContext,68);
			mLeftLine.setLayoutParams(params);

			params = (LinearLayout.LayoutParams) mRightLine.getLayoutParams();

			params.width = DensityUtil.dip2px(mContext,68);
			mRightLine.setLayoutParams(params);
		}
	}

	public void setProgressHere(boolean isHere) {
		mLeftLine.setSelected(isHere);
		mMiddleIv.setSelected(isHere);
		mRightLine.setSelected(isHere);
		mPromptTv.setSelected(isHere);
	}
}
