package com.selnovik.xuetang.readbook;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.util.Vector;

/**
 * Splits a chapter file (UTF-8 text, one paragraph a line) into pages of the screen's size and
 * draws the current page: the chapter name, the lines and the reading percentage. Positions are
 * byte offsets into the file: m_mbBufBegin is the first byte of the page shown.
 */
public class BookPageFactory {

	private static final String CHARSET = "UTF-8";

	public MappedByteBuffer m_mbBuf;
	public int m_mbBufLen = 0;
	public int m_mbBufBegin = 0;
	private int m_mbBufEnd = 0;
	public Vector<String> m_lines = new Vector<String>();
	/** The text of the page. */
	public Paint m_fontPaint;
	/** The chapter name and the percentage. */
	public Paint font_paint;
	public float fPercent;
	public String chapterName = "";

	private final int mWidth;
	private final int mHeight;
	private final int marginWidth;
	private final int marginHeight;
	private final int mLineCount;
	private final float mVisibleWidth;
	private int bgColor = Color.parseColor("#F7EACF");
	private boolean m_isfirstPage;
	private boolean m_islastPage;
	private ReadBookListener listener;

	/** Told when a page turn runs past the start or the end of the chapter. */
	public interface ReadBookListener {
		void prePage();

		void nextPage();
	}

	public BookPageFactory(Context context, int w, int h) {
		mWidth = w;
		mHeight = h;
		float density = context.getResources().getDisplayMetrics().scaledDensity;
		int fontSize = (int) (context.getSharedPreferences("aiyou", Context.MODE_PRIVATE).getInt("fontsize", 18) * density);
		marginWidth = (int) (15 * density);
		marginHeight = (int) (30 * density);
		m_fontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		m_fontPaint.setTextSize(fontSize);
		m_fontPaint.setColor(0xff333333);
		font_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		font_paint.setTextSize(12 * density);
		font_paint.setColor(0xff333333);
		mVisibleWidth = mWidth - marginWidth * 2;
		float visibleHeight = mHeight - marginHeight * 2;
		mLineCount = Math.max(1, (int) (visibleHeight / (fontSize + 8)));
	}

	public void setReadBookListener(ReadBookListener listener) {
		this.listener = listener;
	}

	/**
	 * Opens a chapter at the byte offset begin. fromPrev marks a jump back from the next chapter,
	 * which then opens at its end, so prePage shows its last page.
	 */
	public void openbook(File file, boolean fromPrev, int begin) {
		try {
			RandomAccessFile raf = new RandomAccessFile(file, "r");
			m_mbBufLen = (int) raf.length();
			m_mbBuf = raf.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, m_mbBufLen);
			raf.close();
		} catch (IOException e) {
			// A chapter file that can't be read shows as an empty page.
			m_mbBufLen = 0;
		}
		m_mbBufBegin = fromPrev ? m_mbBufLen : Math.max(0, Math.min(begin, m_mbBufLen));
		m_mbBufEnd = m_mbBufBegin;
		m_lines.clear();
	}

	/** Byte offset of the start of the paragraph that ends just before fromPos. */
	private byte[] readParagraphBack(int fromPos) {
		int i = fromPos - 1;
		if (i > 0 && m_mbBuf.get(i) == 0x0a) {
			i--;
		}
		while (i > 0 && m_mbBuf.get(i) != 0x0a) {
			i--;
		}
		int start = i <= 0 ? 0 : i + 1;
		byte[] buf = new byte[fromPos - start];
		for (int j = 0; j < buf.length; j++) {
			buf[j] = m_mbBuf.get(start + j);
		}
		return buf;
	}

	private byte[] readParagraphForward(int fromPos) {
		int i = fromPos;
		while (i < m_mbBufLen && m_mbBuf.get(i) != 0x0a) {
			i++;
		}
		if (i < m_mbBufLen) {
			i++;
		}
		byte[] buf = new byte[i - fromPos];
		for (int j = 0; j < buf.length; j++) {
			buf[j] = m_mbBuf.get(fromPos + j);
		}
		return buf;
	}

	/** Fills the lines of the page that starts at m_mbBufEnd, moving m_mbBufEnd past them. */
	private Vector<String> pageDown() {
		Vector<String> lines = new Vector<String>();
		String rest = "";
		while (lines.size() < mLineCount && m_mbBufEnd < m_mbBufLen) {
			byte[] para = readParagraphForward(m_mbBufEnd);
			m_mbBufEnd += para.length;
			String text = decode(para).replaceAll("[\r\n]", "");
			if (text.length() == 0) {
				lines.add(text);
				continue;
			}
			while (text.length() > 0) {
				int n = m_fontPaint.breakText(text, true, mVisibleWidth, null);
				lines.add(text.substring(0, n));
				text = text.substring(n);
				if (lines.size() >= mLineCount) {
					break;
				}
			}
			if (text.length() > 0) {
				rest = text;
				break;
			}
		}
		if (rest.length() > 0) {
			m_mbBufEnd -= encodedLength(rest);
		}
		return lines;
	}

	/** Moves m_mbBufBegin back by one page. */
	private void pageUp() {
		Vector<String> lines = new Vector<String>();
		while (lines.size() < mLineCount && m_mbBufBegin > 0) {
			byte[] para = readParagraphBack(m_mbBufBegin);
			m_mbBufBegin -= para.length;
			String text = decode(para).replaceAll("[\r\n]", "");
			Vector<String> paraLines = new Vector<String>();
			if (text.length() == 0) {
				paraLines.add(text);
			}
			while (text.length() > 0) {
				int n = m_fontPaint.breakText(text, true, mVisibleWidth, null);
				paraLines.add(text.substring(0, n));
				text = text.substring(n);
			}
			lines.addAll(0, paraLines);
		}
		while (lines.size() > mLineCount) {
			m_mbBufBegin += encodedLength(lines.remove(0));
		}
		m_mbBufEnd = m_mbBufBegin;
	}

	public void prePage() throws IOException {
		if (m_mbBufBegin <= 0) {
			m_mbBufBegin = 0;
			m_isfirstPage = true;
			if (listener != null) {
				listener.prePage();
			}
			return;
		}
		m_isfirstPage = false;
		m_lines.clear();
		pageUp();
		m_lines = pageDown();
	}

	public void nextPage() throws IOException {
		if (m_mbBufEnd >= m_mbBufLen) {
			m_islastPage = true;
			if (listener != null) {
				listener.nextPage();
			}
			return;
		}
		m_islastPage = false;
		m_lines.clear();
		m_mbBufBegin = m_mbBufEnd;
		m_lines = pageDown();
	}

	/** Jumps to the page that starts at the byte offset start (the progress bar). */
	public void readNextParagraphErr(int start) {
		m_mbBufBegin = Math.max(0, Math.min(start, m_mbBufLen));
		m_mbBufEnd = m_mbBufBegin;
		m_lines.clear();
	}

	public boolean isfirstPage() {
		return m_isfirstPage;
	}

	public boolean islastPage() {
		return m_islastPage;
	}

	public void setBgBitmap(int color) {
		bgColor = color == 0 ? Color.parseColor("#F7EACF") : color;
	}

	public void cleanBgBitmap() {
		bgColor = Color.parseColor("#F7EACF");
	}

	/** Draws the current page; the first call lays out the page at m_mbBufBegin. */
	public void onDraw(Canvas canvas) {
		if (canvas == null) {
			return;
		}
		if (m_lines.size() == 0) {
			m_mbBufEnd = m_mbBufBegin;
			m_lines = pageDown();
		}
		canvas.drawColor(bgColor);
		canvas.drawText(chapterName == null ? "" : chapterName, marginWidth, marginHeight / 2f + 10, font_paint);
		float y = marginHeight;
		for (String line : m_lines) {
			y += m_fontPaint.getTextSize() + 8;
			canvas.drawText(line, marginWidth, y, m_fontPaint);
		}
		fPercent = m_mbBufLen == 0 ? 0 : (float) m_mbBufEnd / m_mbBufLen;
		String percent = new DecimalFormat("#0.0").format(fPercent * 100) + "%";
		canvas.drawText(percent, mWidth - marginWidth - font_paint.measureText(percent), mHeight - 10, font_paint);
	}

	private static String decode(byte[] bytes) {
		try {
			return new String(bytes, CHARSET);
		} catch (UnsupportedEncodingException e) {
			return new String(bytes);
		}
	}

	private static int encodedLength(String text) {
		try {
			return text.getBytes(CHARSET).length;
		} catch (UnsupportedEncodingException e) {
			return text.length();
		}
	}
}
