/*
 * Builds the main list from the text assets in the txt folder and shows the first non-empty line
 * of each ".txt" file as its title. It fills the static res listing, which FavoriteList reads.
 * Each row keeps its position in the full listing, so the index passed to Detail matches Detail's
 * own listing of the same folder. Tapping a row starts Detail with that index and "main" as the
 * origin.
 */
package com.bravinex.ccae11;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListActivity extends Activity {

	/**
	 * Names are matched with contains, so the suffix may appear anywhere; "a.txt.bak" passes as
	 * well as "a.txt".
	 */
	public static final String SUFFIX = ".txt";
	public static final String IMAGE_SUFFIX = ".jpg";
	
	public static String[] res = null;
	public static String TxtPath = "txt";
	public static String ImagePath = "image";
	private List<Map<String, String>> itemData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.list);
		ListView lv = (ListView) findViewById(R.id.ListView01);
		itemData = new ArrayList<Map<String, String>>();

		AssetManager assetManager = this.getAssets();
		// A transparent cache colour hint lets the list's background show through while it
		// scrolls.
		lv.setCacheColorHint(Color.TRANSPARENT);
		
		
		//Make list
		//Create a string array 'res' holding the names of the files under TxtPath.
		try {
			res = assetManager.list(TxtPath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		for (int i = 0; i < res.length; i++) {
			if (res[i].contains(SUFFIX)) {
				Map<String, String> item = new HashMap<String, String>();
				// Stores i from the full listing, not the row number: with res {"a.jpg", "b.txt"},
				// the single row carries "1".
				item.put("txt", Integer.toString(i));

				// Load the content of "txt+res[i]" to the map "item" to fill
				// the
				// ListView item.
				try {
					InputStream inputStream = assetManager.open(TxtPath + "/"
							+ res[i]);

					BufferedReader br = new BufferedReader(
							new InputStreamReader(inputStream, "UTF-8"));
					String data = null;
					int count = 0;
					while ((data = br.readLine()) != null) {
						if (data.trim().equals("")) {
							continue;
						}
						// Only the first non-empty line is read; a file with no such line gives an
						// item with no title.
						if (count++ == 0) {
							item.put("title", data.trim());
							break;
						}
					}
					br.close();

				} catch (IOException e) {
					e.printStackTrace();
				}

				// The item is added even when opening or reading failed above, so the row still
				// opens the entry.
				itemData.add(item);
			}
		}
		
		//Display list
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, itemData,
				R.layout.list_items, new String[] { "title" },
				new int[] { R.id.TextView01 });
		lv.setAdapter(listItemAdapter);
		lv.setOnItemClickListener(new ListView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int pos,
					long id) {
				Intent intent = new Intent(ListActivity.this, Detail.class);
				@SuppressWarnings("unchecked")
				Map<String, String> item = (Map<String, String>) parent
						.getItemAtPosition(pos);
				intent.putExtra("txt", item.get("txt"));
				intent.putExtra("from", "main");
				startActivity(intent);
			}
		});

	}
}
