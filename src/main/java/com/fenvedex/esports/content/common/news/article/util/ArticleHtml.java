/*
 * Builds a full HTML page for one news article from templates stored as raw resources. A header
 * template is filled with stylesheet and script addresses, and an article template is filled with
 * title, byline, formatted date and body. Closing body and html tags finish the page. Each
 * template's text is read once and kept in a static map keyed by resource id, so later pages reuse
 * it.
 */
package com.fenvedex.esports.content.common.news.article.util;

import android.util.SparseArray;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.network.model.Article;
import com.fenvedex.esports.network.model.Meta;
import com.fenvedex.framework.util.DateRangePicker;
import com.fenvedex.network.Server;
import com.fenvedex.util.ScoreLogger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.ByteArrayBuffer;

public class ArticleHtml 
{
	/**
	 * Maps a raw resource id to its template text. It is filled lazily by getHtml, and entries are
	 * never removed.
	 */
	private static SparseArray<String> caches = new SparseArray<String>();
	
	public static String createHtmlFromArticle(Article article) {
		String result = createHeader();
		
		//limit images to the page width
		String arti = article.content.replaceAll("<img", "<img style=\\\"max-width:100%\\\"");

		//drop empty width and height attributes
		arti = arti.replaceAll("width=\\\"\\\"", "");
		arti = arti.replaceAll("height=\\\"\\\"", "");

		String publish_date = DateRangePicker.getDate_dd_yy_hh_mm(article.published_at);
		
		// The article template's format specifiers receive title, byline, formatted publish date
		// and cleaned body, in that order.
		result += String.format(getArticleContent(), article.title, article.byline, publish_date, arti);
		
		result += finishHtml();
		return result;
	}
	
	public static String createHeader() {
		// The header template takes two arguments: the server URL plus the news stylesheet path,
		// then the server URL plus the news script path.
		String header = String.format(getHeader()
			, Server.getServer().getServerUrl()+ Meta.news_css_uri
			, Server.getServer().getServerUrl()+ Meta.news_js_uri
			);
		return header;
	}

	public static String finishHtml() {
		String content = "</body></html>";
		return content;
	}
	
	public static String getHeader() {
		return getHtml(R.raw.news_article_header);
	}

	public static String getSponsor() {
		return getHtml(R.raw.news_article_sponsor);
	}

	public static String getArticleContent() {
		return getHtml(R.raw.news_article_article);
	}

	public static String getDigistHeader() {
		return getHtml(R.raw.news_article_digest_header);
	}

	public static String getDigistContent() {
		return getHtml(R.raw.news_article_digest);
	}

	public static String getAttribution() {
		return getHtml(R.raw.news_article_feature_image_accreditation);
	}

	private static String getHtml(final int raw_res_id) {
		String html = caches.get(raw_res_id);
		if (html == null) {
			html = readRawFileToString(raw_res_id);
			caches.put(raw_res_id, html);
		}

		return html;
	}

	/**
	 * Copies the whole resource byte by byte into a growable buffer, then decodes it with the
	 * platform default charset. On IOException it logs the error and returns an empty string.
	 */
	private static String readRawFileToString(final int raw_res_id) 
	{
		String result = "";
		InputStream inputStream;
		try 
		{
			inputStream = ScoreApplication.Get().getResources().openRawResource(raw_res_id);
		
			BufferedInputStream bis = new BufferedInputStream(inputStream);

			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}

			byte[] myData = baf.toByteArray();
			
			result = new String(myData);
		}
		catch (IOException ignore) 
		{
			ScoreLogger.e("readRawFile", ignore.getLocalizedMessage());
			ignore.printStackTrace();
		}
		return result;
	}
	
}
