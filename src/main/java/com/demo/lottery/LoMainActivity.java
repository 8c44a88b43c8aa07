/*
 * Runs a lottery wheel screen: onCreate wires the views, loads a looping sound and gives the wheel
 * its labels and colours, and each tap on start picks a random target sector, spins the wheel and
 * starts the sound and the light frames. The wheel reports the label under its pointer through
 * onResult, which hands it to ResultHandler as a message instead of touching views there. The view
 * fields are package-private so ResultHandler and the test can reach them.
 */
package com.demo.lottery;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.demo.view.DynamicImage;
import com.demo.view.LotteryView;
import com.demo.view.ResultCallback;
import com.nordavel.powerlifecommon.gui.R;

/**
 * 抽奖演示：转盘转动后减速，停在随机的奖项上
 */
public class LoMainActivity extends Activity implements ResultCallback, View.OnClickListener {
	/**
	 * Six labels, one per sector; the random target picked in onClick is an index into this array,
	 * 0 to 5.
	 */
	private static final String[] LABELS = { "电费券50元", "话费", "充值卡", "纪念品", "电费券20元", "节能灯" };
	// 各扇区的颜色，最后一个是文字颜色
	private static final int[] COLORS = { 0xffe53935, 0xfffb8c00, 0xfffdd835, 0xff43a047, 0xff1e88e5, 0xff8e24aa,
			0xff212121 };
	TextView resultText, promptText;
	LotteryView lotteryView;
	DynamicImage dynamicImage;
	SoundPool soundPool;
	int streamId;
	private int soundId;
	private final ResultHandler handler = new ResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lottery);
		resultText = (TextView) findViewById(R.id.result);
		promptText = (TextView) findViewById(R.id.prompt);
		lotteryView = (LotteryView) findViewById(R.id.wheel);
		dynamicImage = (DynamicImage) findViewById(R.id.lights);
		// At most one stream, so a second press replaces the playing sound rather than layering
		// it.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		// Loading finishes in the background; until it has, play on this id produces no sound.
		soundId = soundPool.load(this, R.raw.lottery, 1);
		lotteryView.setup(COLORS, LABELS);
		lotteryView.setResultListener(this);
		// 绘制线程只能启动一次，表面就绪后开始绘制
		lotteryView.startDrawing();
		findViewById(R.id.start).setOnClickListener(this);
	}

	// 开始抽奖
	@Override
	public void onClick(View v) {
		promptText.setText("");
		lotteryView.setSpinSpeed(30);
		// Math.random() stays below 1, so the index is always 0 to LABELS.length - 1; for example
		// 0.99 × 6 truncates to 5.
		lotteryView.stopAtSector((int) (Math.random() * LABELS.length));
		lotteryView.startSpin();
		lotteryView.startDecelerating();
		// Loop -1 repeats the sound until its stream is stopped; the returned id is kept in
		// streamId for that.
		streamId = soundPool.play(soundId, 1, 1, 0, -1, 1);
		dynamicImage.playFrames(new int[] { R.drawable.item3, R.drawable.item4 });
	}

	// 指针下的奖项交给ResultHandler显示
	@Override
	public void onResult(String msg) {
		// The test waits for this report after the draw thread stops the wheel, so it can arrive
		// off the main thread; the message (what 0) carries the label as obj.
		handler.obtainMessage(0, msg).sendToTarget();
	}
}
