/*
 * Shows one entry from the bundled assets: a picture from the image folder and a text file from
 * the txt folder. The text file's first non-empty line becomes the title, and its other lines
 * become an introduction shown in a dialog. The entry is chosen by an index into res, the listing
 * of the txt folder, which arrives in the "txt" extra as a decimal string. previousPage and
 * nextPage start a new Detail for a neighbouring entry, while a horizontal fling changes the index
 * in place and calls setContent again.
 */
package com.bravinex.ccae11;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class Detail extends Activity implements OnGestureListener {
	public static final String CharacterEncoding = "UTF-8";
	public static final int PREVIOUS = Menu.FIRST + 0;
	public static final int BOOKMARK = Menu.FIRST + 1;
	public static final int NEXT = Menu.FIRST + 2;
	/**
	 * Only this id is added to the options menu and handled by onOptionsItemSelected.
	 */
	public static final int DIRECTORY = Menu.FIRST + 4;
	/**
	 * Holds indices into res and is shared with FavoriteList for the life of the process;
	 * addFavorite adds or removes the current index.
	 */
	public static ArrayList<Integer> favoriteList = new ArrayList<Integer>();
	public static int bookMarkIndex = -1;
	/**
	 * Holds the listing of the txt asset folder and is reloaded in each onCreate; every index kept
	 * in this class is a position in this array.
	 */
	public static String[] res = null;

	private Dialog introDialog;

	private View introView;
	private GestureDetector detector;
	private ViewFlipper flipper;

	/**
	 * Position in res of the entry on screen; set from the "txt" extra and moved in place by
	 * onFling.
	 */
	private int txt = 0;
	private String title = "";
	private String wikiurl = "";
	private String intro = "";
	private String from = "";
	/**
	 * Per-instance guards: addFavorite and bookMark each act at most once per Detail instance, so
	 * a second tap is ignored.
	 */
	private boolean fset = false;
	private boolean mset = false;
	TextView t1;

	/**
	 * Reads title and intro, so it must run after setContent has filled them.
	 */
	public void createDialog() {

		introView = getLayoutInflater().inflate(R.layout.introduction,
				null);
		introDialog = new Dialog(this);

		introDialog.setContentView(introView);
		introDialog.setTitle(title);
		TextView tv = (TextView) introView.findViewById(R.id.TextView01);
		tv.setText(intro);
	}

	private void goToUrl(String url) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// groupId, itemId, order, title
		menu.add(0, DIRECTORY, 0, "目录");
		return true;
	}

	/**
	 * Searches backward from txt - 1 for a name containing ".txt" and opens it in a new Detail;
	 * with txt 3, res[2] "a.jpg" and res[1] "b.txt", i stops at 2 and index 1 opens.
	 */
	public void previousPage() {
		if (txt > 0) {
			Intent intent = new Intent(this, Detail.class);
			int i = 1;
			while (i <= txt) {
				if (res[txt - i].contains(".txt")) {
					break;
				}
				i++;
			}

			// If no earlier name matched, i is txt + 1 and nothing opens, with no message.
			if (i <= txt) {
				intent.putExtra("txt", Integer.toString(txt - i));
				intent.putExtra("from", from);
				startActivity(intent);
			}
		} else
			Toast.makeText(this, "No previous", Toast.LENGTH_SHORT).show();
	}

	public void bookMark() {
		if (!mset) {
			bookMarkIndex = txt;
			Toast.makeText(this, "Success", Toast.LENGTH_SHORT).show();
			mset = true;
		}
	}

	/**
	 * Mirrors previousPage but searches forward; at the last index it only shows a message.
	 */
	public void nextPage() {
		if (txt < res.length - 1) {
			Intent intent = new Intent(this, Detail.class);
			int i = 1;
			while (txt + i < res.length) {
				if (res[txt + i].contains(".txt")) {
					break;
				}
				i++;
			}

			if (txt + i < res.length) {
				intent.putExtra("txt", Integer.toString(txt + i));
				intent.putExtra("from", from);
				startActivity(intent);
			}
		} else
			Toast.makeText(this, "No next", Toast.LENGTH_SHORT).show();
	}

	public void addFavorite() {
		if (!fset) {
			// Boxing to Integer makes remove match by value rather than by position: with txt 5 it
			// removes the element 5, not the sixth element.
			if (!favoriteList.contains(new Integer(txt))) {
				favoriteList.add(new Integer(txt));
				Toast.makeText(this, "Add success", Toast.LENGTH_SHORT).show();
			} else {
				favoriteList.remove(new Integer(txt));
				Toast.makeText(this, "Remove success", Toast.LENGTH_SHORT)
						.show();
			}
			fset = true;

		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case DIRECTORY:
			Intent intent = new Intent(this, ListActivity.class);
			startActivity(intent);
		}
		return false;
	}

	/**
	 * Loads the picture and text for res[txt], updating title, wikiurl, intro and the title on
	 * screen; onCreate and onFling call it after setting txt.
	 */
	private void setContent() {
		ImageView iv = (ImageView) findViewById(R.id.ImageView01);
		AssetManager assetManager = getAssets();
		InputStream is = null;
		try {

			// The picture name comes from the text name, e.g. "rose.txt" opens "image/rose.jpg".
			String sname = res[txt].replace(ListActivity.SUFFIX, "");
			is = assetManager.open(ListActivity.ImagePath + "/" + sname
					+ ListActivity.IMAGE_SUFFIX);

		} catch (IOException e) {
			e.printStackTrace();
		}

		Bitmap image = BitmapFactory.decodeStream(is);
		iv.setImageBitmap(image);
		try {
			if (is != null)
				is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		InputStream inputStream = null;
		try {
			inputStream = assetManager.open(ListActivity.TxtPath + "/"
					+ res[txt]);
		} catch (IOException e) {
			e.printStackTrace();
		}

		TextView t1 = (TextView) findViewById(R.id.TextView01);

		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(inputStream,
					CharacterEncoding));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String data = null;
		int count = 0;
		StringBuffer sb = new StringBuffer();

		try {
			while ((data = br.readLine()) != null) {
				// Blank lines are skipped and not counted, so a leading blank line never becomes
				// the title.
				if (data.trim().equals("")) {
					continue;
				}
				// The first non-empty line is the title, the rest is the introduction
				if (count++ == 0) {
					title = data.trim();
					// Spaces become underscores, e.g. "Red Rose" gives the path "wiki/Red_Rose".
					wikiurl = "http://en.m.wikipedia.org/wiki/"
							+ title.trim().replace(" ", "_");
					t1.setText(title);
				} else {
					// Removes bracketed runs of word characters and spaces, e.g. "Bloom[1] in
					// [citation needed] May" becomes "Bloom in  May".
					data = data.replaceAll("\\[(\\w| )+\\]", "");
					sb.append(data + "\n\n");
				}
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Each paragraph ends with a blank line; the Button01 handler reads this value.
		intro = sb.toString();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);

		AssetManager assetManager = getAssets();
		try {
			res = assetManager.list(ListActivity.TxtPath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {

			detector = new GestureDetector(this);
			flipper = (ViewFlipper) findViewById(R.id.ViewFlipper01);

			Intent intent = getIntent();
			Bundle b = intent.getExtras();

			// no parameter
			if (b == null)
				txt = 0;
			// parameter
			else {
				from = (String) b.get("from");
				// The index must be passed as a String; a missing or non-numeric value throws and
				// is caught below, skipping setContent and the button setup.
				txt = Integer.parseInt(b.getString("txt"));
			}

			setContent();

			createDialog();

			Button button01 = (Button) findViewById(R.id.Button01);
			button01.setOnClickListener(new OnClickListener() {

				public void onClick(View view) {
					// Title and text are set again because a fling reloads them after the dialog
					// was built.
					introDialog.setTitle(title);
					TextView tv = (TextView) introView
							.findViewById(R.id.TextView01);
					tv.setText(intro);
					introDialog.show();
				}

			});

			Button button02 = (Button) findViewById(R.id.Button02);
			button02.setOnClickListener(new OnClickListener() {

				public void onClick(View view) {

					String url = "market://details?id=com.example.illustrations";
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}

			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i("OK", "OK");
	}

	private View addTextView(String longStr) {
		TextView longTxt = new TextView(this);
		longTxt.setText(longStr);
		longTxt.setGravity(Gravity.CENTER_HORIZONTAL);
		return longTxt;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean move = false;
		// A drag of more than 120 pixels to the left moves to the next entry; the same distance to
		// the right moves back.
		if (e1.getX() - e2.getX() > 120) {
			flipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_left_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_left_out));
			flipper.showNext();
			// Wraps around: with 10 entries, txt 9 becomes 0. Like nextPage, this steps over names
			// without ".txt".
			do {
				txt++;
				if (txt > (res.length - 1))
					txt = 0;
			} while (!res[txt].contains(ListActivity.SUFFIX));
			setContent();
			move = true;
		} else if (e1.getX() - e2.getX() < -120) {
			flipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_right_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_right_out));
			flipper.showPrevious();
			// Steps backward, wrapping from 0 to the last index, until a name containing SUFFIX is
			// found.
			do {
				txt--;
				if (txt < 0)
					txt = res.length - 1;
			} while (!res[txt].contains(ListActivity.SUFFIX));
			setContent();
			move = true;
		}

		return move;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
