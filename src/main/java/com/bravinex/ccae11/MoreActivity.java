/*
 * Fetches a directory of named links from the address in the Server_URL string resource and shows
 * them as a list sorted by name; tapping a row opens its URL with ACTION_VIEW. onCreate shows a
 * progress dialog and starts ListLoader on a new thread, which runs prepareData. prepareData posts
 * an empty form, parses the XML reply with DirectorySAXHandler into itemData, and then sends a
 * message to listHandler. listHandler sorts itemData, binds it to the list and dismisses the
 * dialog, while exceptionHandler only dismisses the dialog.
 */
package com.bravinex.ccae11;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class MoreActivity extends Activity {

	/**
	 * Set in onCreate before the worker thread starts, and read by prepareData.
	 */
	private String httpUrl;
	/**
	 * Used both to encode the request form and to decode the response body.
	 */
	private String encoding;

	private List<Map<String, String>> itemData;

	private ListView listView;

	private SimpleAdapter listItemAdapter;
	private ProgressDialog proDialog;

	private Context thisContext;

	private void goToUrl(String url) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	// 加载列表的后台线程
	class ListLoader implements Runnable {
		public void run() {
			prepareData();
		}
	}

	/**
	 * Runs on the worker thread. listHandler is posted to only on HTTP 200, and a non-200 status
	 * dismisses the dialog through exceptionHandler, as a failure does.
	 */
	public void prepareData() {
		// Stays empty, so the request body is an empty url-encoded form.
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		// 创建HttpPost对象
		HttpPost httpRequest = new HttpPost(httpUrl);

		// 创建HttpClient对象
		HttpClient httpclient = new DefaultHttpClient();

		encoding = "UTF-8";

		StringBuffer sb = new StringBuffer();

		// Replaced before the request. listHandler reads it on the main thread after the worker
		// posts.
		itemData = new ArrayList<Map<String, String>>();

		try {
			// 创建请求体数据
			HttpEntity httpentity = new UrlEncodedFormEntity(params, encoding);

			// 设置请求体数据
			httpRequest.setEntity(httpentity);

			HttpResponse httpResponse = httpclient.execute(httpRequest);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 获得返回的数据
				String strResult = EntityUtils.toString(
						httpResponse.getEntity(), encoding);

				SAXParserFactory factory = SAXParserFactory.newInstance();
				// Keep the parser from loading external entities
				try {
					factory.setFeature(
							"http://xml.org/sax/features/external-general-entities",
							false);
					factory.setFeature(
							"http://xml.org/sax/features/external-parameter-entities",
							false);
				} catch (Exception e) {
					// feature not supported by this parser
				}
				try {
					SAXParser parser = factory.newSAXParser();

					DirectorySAXHandler handler = new DirectorySAXHandler();

					parser.parse(new ByteArrayInputStream(strResult.getBytes()),
							handler);

					ArrayList<String> nameli = handler.getNameli();
					ArrayList<String> urlli = handler.getUrlli();

					// Names and URLs are paired by position, so urlli must be at least as long as
					// nameli; otherwise get throws and the catch below takes the failure path.
					for (int i = 0; i < nameli.size(); i++) {
						Map<String, String> item = new HashMap<String, String>();

						item.put("name", nameli.get(i).trim());
						item.put("url", urlli.get(i).trim());

						itemData.add(item);
					}
				} catch (Exception e) {
					// Rethrown so that the outer catch handles parse failures the same way as
					// network failures: the dialog is dismissed and listHandler receives nothing.
					throw new RuntimeException(e);
				}

				// The "ok" flag is what listHandler checks; a message without it is ignored there.
				Message message = new Message();

				Bundle bundle = new Bundle();

				bundle.putBoolean("ok", true);

				message.setData(bundle);

				// sendMessage queues the message for the handler's thread, so sorting and binding
				// run on the main thread.
				listHandler.sendMessage(message);
			} else
				exceptionHandler.handleMessage(new Message());
		} catch (Exception e) {
			// handleMessage is called directly rather than queued, so the dismissal runs on the
			// worker thread.
			exceptionHandler.handleMessage(new Message());
			e.printStackTrace();
		}
		// Runs after both success and failure, since neither catch returns.
		httpclient.getConnectionManager().shutdown();
	}

	public void onCreate(Bundle savedInstanceState) {
		httpUrl = this.getResources().getString(R.string.Server_URL);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tips);

		thisContext = this;

		listView = (ListView) findViewById(R.id.ListView01);

		// The fourth argument makes the dialog indeterminate and the fifth makes it cancelable, so
		// the user can back out while loading.
		proDialog = ProgressDialog.show(MoreActivity.this, null, "Loading...",
				true, true);

		Thread loaderThread = new Thread(new ListLoader());

		loaderThread.start();
	}

	/**
	 * Compares the "name" values with String.compareTo, so uppercase letters sort before lowercase
	 * ("Zebra" before "apple"); the result is clamped to -1, 0 or 1.
	 */
	class SortByTitle implements Comparator<Object> {
		public int compare(Object obj1, Object obj2) {
			Map<String, String> point1 = (Map<String, String>) obj1;

			Map<String, String> point2 = (Map<String, String>) obj2;

			int value1 = point1.get("name").compareTo(point2.get("name"));

			return value1 > 0 ? 1 : value1 == 0 ? 0 : -1;
		}
	}

	/**
	 * Created when the activity's fields are set up, so the handler is bound to the main thread's
	 * looper.
	 */
	Handler exceptionHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (proDialog != null) {
				proDialog.dismiss();
			}
		}
	};

	Handler listHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			boolean ok = msg.getData().getBoolean("ok");

			if (ok) {
				if (proDialog != null) {
					proDialog.dismiss();
				}

				// Sorting happens only after the worker has finished filling itemData and sent its
				// message.
				Collections.sort(itemData, new MoreActivity.SortByTitle());

				listItemAdapter = new SimpleAdapter(thisContext, itemData,
						android.R.layout.simple_list_item_1,
						new String[] { "name" },
						new int[] { android.R.id.text1 });

				listView.setAdapter(listItemAdapter);

				listView.setOnItemClickListener(new ListView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View v,
							int pos, long id) {

						// The URL was already trimmed in prepareData, so it is passed on
						// unchanged.
						String url = ((Map<String, String>) parent
								.getItemAtPosition(pos)).get("url");

						goToUrl(url);
					}
				});
			}
		}
	};
}
