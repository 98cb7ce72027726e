/*
 * Lists the entries whose indices are stored in Detail.favoriteList, in the order they were added,
 * and titles each one with the first non-empty line of its text asset. Names are looked up in
 * ListActivity.res, so ListActivity must already have filled that static listing. Tapping a row
 * starts Detail with the stored index and "favorite" as the origin.
 */
package com.bravinex.ccae11;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FavoriteList extends Activity {

	public static final String SUFFIX = ".txt";
	private List<Map<String, String>> itemData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.list);
		ListView lv = (ListView) findViewById(R.id.ListView01);

		itemData = new ArrayList<Map<String, String>>();

		AssetManager assetManager = this.getAssets();

		Iterator<Integer> it = Detail.favoriteList.iterator();
		while (it.hasNext()) {
			int i = it.next();
			// Indices whose name lacks ".txt" are skipped, so the list can be shorter than
			// favoriteList.
			if (ListActivity.res[i].contains(SUFFIX)) {
				Map<String, String> item = new HashMap<String, String>();
				item.put("txt", Integer.toString(i));

				// Load the content of "txt+res[i]" to the map "item" to fill the
				// ListView item.
				try {
					// If the file can't be opened or read, the error is printed and the item is
					// still added, without a "title" key.
					InputStream inputStream = assetManager
							.open(ListActivity.TxtPath + "/"
									+ ListActivity.res[i]);

					BufferedReader br = new BufferedReader(
							new InputStreamReader(inputStream,
									Detail.CharacterEncoding));
					String data = null;
					int count = 0;
					// Reading stops at the first non-empty line, so only the title is loaded, not
					// the whole file.
					while ((data = br.readLine()) != null) {
						if (data.trim().equals("")) {
							continue;
						}
						if (count++ == 0) {
							item.put("title", data.trim());
							break;
						}
					}
					br.close();

				} catch (IOException e) {
					e.printStackTrace();
				}

				itemData.add(item);
			}
		}

		SimpleAdapter listItemAdapter = new SimpleAdapter(this, itemData,
				R.layout.list_items, new String[] { "title" },
				new int[] { R.id.TextView01 });
		lv.setAdapter(listItemAdapter);
		lv.setOnItemClickListener(new ListView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int pos,
					long id) {
				Intent intent = new Intent(FavoriteList.this, Detail.class);
				Map<String, String> item = (Map<String, String>) parent
						.getItemAtPosition(pos);
				// The index is passed as the string stored under "txt", which Detail turns back
				// into a number with Integer.parseInt.
				intent.putExtra("txt", item.get("txt"));
				intent.putExtra("from", "favorite");
				startActivity(intent);
			}
		});

	}

}
