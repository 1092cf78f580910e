/*
 * Builds styled Android text one segment at a time. A SpanBuilder holds the current segment's text
 * and its pending style settings in fields. applySpans appends that text to one shared
 * SpannableStringBuilder, attaches a span over just those characters for each setting that is set,
 * and clears each setting so it does not leak into the next segment. append flushes the current
 * segment before taking new text, and build flushes the last segment and returns the accumulated
 * result. Typical use chains createBuilder(text), style calls, append(next), more style calls,
 * then build.
 */
package com.selnovik.xuetang.util;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import com.selnovik.xuetang.base.BaseApplication;

/**
 * 富文本帮助类
 */
public class SpanHelper {

    /**
     * Starts a builder whose first segment is text; no span is applied until append or build runs.
     */
    public static SpanBuilder createBuilder(@NonNull CharSequence text) {
        return new SpanBuilder(text);
    }

    /**
     * Same as createBuilder.
     */
    public static SpanBuilder getBuilder(@NonNull CharSequence text) {
        return createBuilder(text);
    }

    public static class SpanBuilder {
        /**
         * Text of the segment not yet appended to builder; styles set now apply to it.
         */
        private CharSequence text;
        /**
         * Flags passed to most setSpan calls. With EXCLUSIVE_EXCLUSIVE, text later inserted at
         * either edge of a span is not covered by it. The field is reset to that value after each
         * segment.
         */
        private int spanFlags;
        /**
         * Sentinel meaning "no color set": a color equal to 0x12000000 counts as unset, so it can
         * never be applied as a foreground, background or quote color.
         */
        private int defaultColor = 0x12000000;

        @ColorInt
        private int foregroundColor;
        @ColorInt
        private int backgroundColor;

        private boolean leadingMarginEnabled;
        private int leadingFirst;
        private int leadingRest;

        @ColorInt
        private int quoteColor;

        private boolean bulletEnabled;
        private int bulletGapWidth;
        private int bulletColor;

        /**
         * The value -1f marks both sizes as unset, and applySpans skips a size while it holds that
         * value.
         */
        private float relativeSize;
        private float scaleX;

        private boolean strikethroughEnabled;
        private boolean underlineEnabled;
        private boolean superscriptEnabled;
        private boolean subscriptEnabled;
        private boolean boldEnabled;
        private boolean italicEnabled;
        private boolean boldItalicEnabled;
        private String typefaceFamily;

        private Layout.Alignment alignment;

        /**
         * Image source switches. applySpans uses only the first one set, in the order bitmap,
         * drawable, Uri, resource, and clears only that one.
         */
        private boolean bitmapEnabled;
        private boolean drawableEnabled;
        private boolean useUriImage;
        private boolean useResImage;

        private Bitmap imageBitmap;
        private Drawable imageDrawable;
        private Uri imageUri;
        @DrawableRes
        private int imageResId;

        private ClickableSpan clickSpan;
        private String urlLink;
        private boolean blurEnabled;
        private float blurRadius;
        private BlurMaskFilter.Blur blurStyle;

        /**
         * Accumulates every flushed segment; build returns this same object.
         */
        private SpannableStringBuilder builder;

        /**
         * Colors start at the sentinel and sizes at -1f, so nothing is applied until a setter
         * runs; booleans default to false and references to null.
         */
        private SpanBuilder(@NonNull CharSequence text) {
            this.text = text;
            this.spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
            this.foregroundColor = defaultColor; // 默认值表示未设置
            this.backgroundColor = defaultColor;
            this.quoteColor = defaultColor;
            this.relativeSize = -1f;
            this.scaleX = -1f;
            this.builder = new SpannableStringBuilder();
        }

        /**
         * Sets the text color for the current segment only; applySpans resets it after use.
         */
        public SpanBuilder setForegroundColor(@ColorInt int color) {
            this.foregroundColor = color;
            return this;
        }

        public SpanBuilder color(@ColorInt int color) {
            return setForegroundColor(color);
        }

        public SpanBuilder setColor(@ColorInt int color) {
            return setForegroundColor(color);
        }

        /**
         * Marks the current segment bold. Setting italic as well adds a second, separate StyleSpan
         * rather than one bold-italic span.
         */
        public SpanBuilder bold() {
            this.boldEnabled = true;
            return this;
        }

        public SpanBuilder strikethrough() {
            this.strikethroughEnabled = true;
            return this;
        }

        /**
         * Flushes the current segment with its styles, then makes text the new segment with all
         * styles cleared, so styles must be set after append to affect the new text. For example,
         * createBuilder("a").bold().append("b").build() makes only "a" bold.
         */
        public SpanBuilder append(@NonNull CharSequence text) {
            applySpans();
            this.text = text;
            return this;
        }

        /**
         * Flushes the current segment and returns builder. Each call appends the current text
         * again, so calling it twice repeats the last segment; call it once per builder.
         */
        public SpannableStringBuilder build() {
            applySpans();
            return builder;
        }

        public SpannableStringBuilder create() {
            return build();
        }

        private void applySpans() {
            // start and end bound the newly appended text. With "ab" already in builder and text
            // "cd", start = 2 and end = 4, so the spans cover only "cd".
            int start = builder.length();
            builder.append(text);
            int end = builder.length();

            // Each check applies one span and resets its setting. Every span covers the same
            // range, so the order only decides which span is added first.
            if (foregroundColor != defaultColor) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, spanFlags);
                foregroundColor = defaultColor; // 设置完样式后重置回默认色
            }
            if (backgroundColor != defaultColor) {
                builder.setSpan(new BackgroundColorSpan(backgroundColor), start, end, spanFlags);
                backgroundColor = defaultColor; // 设置完样式后重置回默认色
            }
            // Only the flag is cleared; leadingFirst and leadingRest keep their values for a later
            // segment that enables the margin again.
            if (leadingMarginEnabled) {
                builder.setSpan(new LeadingMarginSpan.Standard(leadingFirst, leadingRest), start, end, spanFlags);
                leadingMarginEnabled = false;
            }
            if (quoteColor != defaultColor) {
                // Quote and bullet spans use flags 0 instead of spanFlags.
                builder.setSpan(new QuoteSpan(quoteColor), start, end, 0);
                quoteColor = defaultColor; // 设置完样式后重置回默认色
            }
            if (bulletEnabled) {
                builder.setSpan(new BulletSpan(bulletGapWidth, bulletColor), start, end, 0);
                bulletEnabled = false;
            }
            // The comparison is against the exact -1f sentinel, so any other value, including 0,
            // is applied.
            if (relativeSize != -1f) {
                builder.setSpan(new RelativeSizeSpan(relativeSize), start, end, spanFlags);
                relativeSize = -1f; // 无效状态值
            }
            if (scaleX != -1f) {
                builder.setSpan(new ScaleXSpan(scaleX), start, end, spanFlags);
                scaleX = -1f; // 无效状态值
            }
            if (strikethroughEnabled) {
                builder.setSpan(new StrikethroughSpan(), start, end, spanFlags);
                strikethroughEnabled = false;
            }
            if (underlineEnabled) {
                builder.setSpan(new UnderlineSpan(), start, end, spanFlags);
                underlineEnabled = false;
            }
            if (superscriptEnabled) {
                builder.setSpan(new SuperscriptSpan(), start, end, spanFlags);
                superscriptEnabled = false;
            }
            if (subscriptEnabled) {
                builder.setSpan(new SubscriptSpan(), start, end, spanFlags);
                subscriptEnabled = false;
            }
            if (boldEnabled) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, spanFlags);
                boldEnabled = false;
            }
            if (italicEnabled) {
                builder.setSpan(new StyleSpan(Typeface.ITALIC), start, end, spanFlags);
                italicEnabled = false;
            }
            if (boldItalicEnabled) {
                builder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, spanFlags);
                boldItalicEnabled = false;
            }
            if (typefaceFamily != null) {
                builder.setSpan(new TypefaceSpan(typefaceFamily), start, end, spanFlags);
                typefaceFamily = null; // 设置完样式后重置回默认状态
            }
            if (alignment != null) {
                builder.setSpan(new AlignmentSpan.Standard(alignment), start, end, spanFlags);
                alignment = null; // 设置完样式后重置回默认状态
            }
            // Only one image is applied per segment. If several sources are set, the first in the
            // order bitmap, drawable, Uri, resource wins, and the others stay set and apply to the
            // next segment.
            if (bitmapEnabled || drawableEnabled || useUriImage || useResImage) {
                if (bitmapEnabled) {
                    // The bitmap, Uri and resource forms need a Context, which is taken from the
                    // application instance.
                    builder.setSpan(new ImageSpan(BaseApplication.getInstance(), imageBitmap), start, end, spanFlags);
                    imageBitmap = null; // 设置完样式后重置回默认状态
                    bitmapEnabled = false;
                } else if (drawableEnabled) {
                    builder.setSpan(new ImageSpan(imageDrawable), start, end, spanFlags);
                    imageDrawable = null; // 设置完样式后重置回默认状态
                    drawableEnabled = false;
                } else if (useUriImage) {
                    builder.setSpan(new ImageSpan(BaseApplication.getInstance(), imageUri), start, end, spanFlags);
                    imageUri = null; // 设置完样式后重置回默认状态
                    useUriImage = false;
                } else {
                    builder.setSpan(new ImageSpan(BaseApplication.getInstance(), imageResId), start, end, spanFlags);
                    imageResId = 0; // 设置完样式后重置回默认状态
                    useResImage = false;
                }
            }
            // The caller's own ClickableSpan object is attached.
            if (clickSpan != null) {
                builder.setSpan(clickSpan, start, end, spanFlags);
                clickSpan = null; // 设置完样式后重置回默认状态
            }
            if (urlLink != null) {
                builder.setSpan(new URLSpan(urlLink), start, end, spanFlags);
                urlLink = null; // 设置完样式后重置回默认状态
            }
            if (blurEnabled) {
                // Only blurEnabled is cleared; blurRadius and blurStyle remain for later segments.
                builder.setSpan(new MaskFilterSpan(new BlurMaskFilter(blurRadius, blurStyle)), start, end, spanFlags);
                blurEnabled = false;
            }
            // Restores the default flags so that a custom value set for one segment is not reused.
            spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE; // 重置回默认状态
        }
    }

}
