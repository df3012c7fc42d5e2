/*
 * Turns one SubtitleParser call into a complete Subtitle. It hands a Guava list builder to a
 * CallbackDispatcher with code 11 as the parse output consumer, then wraps the built list in a
 * CuesWithTimingSubtitle. noOp ignores its argument.
 */
package app.subtitles;

import androidx.media3.extractor.text.CuesWithTimingSubtitle;
import androidx.media3.extractor.text.Subtitle;
import androidx.media3.extractor.text.SubtitleParser;

import com.google.common.collect.ImmutableList;

import lordevan.CallbackDispatcher;

public abstract class SubtitleParsers {
    public static Subtitle parseToSubtitle(SubtitleParser parser, byte[] data, int offset, int length) {
        ImmutableList.Builder builder = ImmutableList.builder();
        parser.parse(
                data,
                offset,
                length,
                SubtitleParser.OutputOptions.ALL,
                new CallbackDispatcher(builder, 11));
        // The list is built only after parse returns, so it holds exactly what the dispatcher
        // added during that call.
        return new CuesWithTimingSubtitle(builder.build());
    }

    public static void noOp(SubtitleParser handle) {}
}
