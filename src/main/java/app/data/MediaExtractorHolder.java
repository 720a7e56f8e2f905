/*
 * Holds three untyped slots that callers fill with different objects, and each method reads them
 * as one role. In the section-reader role, init stores a TimestampAdjuster in secondary and a
 * TrackOutput in tertiary, and consume then turns each section into one sample under the Format
 * kept in primary. In the login-callback role, primary is a Bundle, secondary the token handler
 * and tertiary the request. For extractor setup, primary is an ExtractorsFactory, secondary caches
 * the chosen Extractor and tertiary holds the current input. getRoot reads primary as a layout.
 */
package app.data;

import source.UnrecognizedInputFormatException;

import upstream.CleartextException;
import upstream.ContentTypeException;
import upstream.DataReader;
import upstream.OpenFailedException;
import upstream.ReadFailedException;
import upstream.ResponseCodeException;
import upstream.SourceException;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.FacebookException;
import com.facebook.internal.GraphMeRequestWithCacheCallback;
import com.facebook.login.GetTokenLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.facebook.login.ResultCode;

import common.Format;
import common.FormatBuilder;
import common.ParserException;

import media.DefaultExtractorInput;
import media.Extractor;
import media.ExtractorOutput;
import media.ExtractorsFactory;
import media.TrackOutput;

import parsing.ParsableByteArray;

import ts.SectionPayloadReader;
import ts.TrackIdGenerator;

import util.Assertions;
import util.TimestampAdjuster;
import util.Util;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class MediaExtractorHolder implements ViewBinding, GraphMeRequestWithCacheCallback, SectionPayloadReader {
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Fills all three slots at once. Their types must suit whichever role's methods are called
     * later, because every method casts the slots without checking.
     */
    public MediaExtractorHolder(Object primary, Object secondary, Object tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Leaves all slots null; getInputPosition then returns -1 until prepareExtractor stores an
     * input.
     */
    public MediaExtractorHolder() {
    }

    /**
     * Starts the section-reader role with only primary set, to a Format carrying the given sample
     * MIME type. Secondary and tertiary stay null until init runs.
     */
    public MediaExtractorHolder(String mimeType) {
        FormatBuilder builder = new FormatBuilder();
        builder.sampleMimeType = mimeType;
        this.primary = new Format(builder);
    }

    /**
     * Returns the read position of the input last stored by prepareExtractor, or -1 before any
     * input exists. Tertiary must hold a DefaultExtractorInput or null, or the cast fails.
     */
    public long getInputPosition() {
        DefaultExtractorInput input = (DefaultExtractorInput) this.tertiary;
        if (input != null) {
            return input.position;
        }
        return -1L;
    }

    @Override // SectionPayloadReader
    public void consume(ParsableByteArray data) {
        long timeUs;
        // consume requires init to have run first. This check fails on a null adjuster, and the
        // TrackOutput casts below depend on the same call.
        Assertions.checkStateNotNull((TimestampAdjuster) this.secondary);
        int sdkInt = Util.SDK_INT;
        TimestampAdjuster adjuster = (TimestampAdjuster) this.secondary;
        synchronized (adjuster) {
            long lastUnadjustedUs = adjuster.lastUnadjustedTimestampUs;
            // The sample time is the offset plus the last raw timestamp when one has been seen;
            // for example, offset 500 and raw 1,000,000 give 1,000,500. Otherwise the adjuster's
            // first sample time is used.
            timeUs = lastUnadjustedUs != -9223372036854775807L ? adjuster.timestampOffsetUs + lastUnadjustedUs : adjuster.getFirstSampleTimestampUs();
        }
        TimestampAdjuster offsetAdjuster = (TimestampAdjuster) this.secondary;
        // The value -9223372036854775807 marks a time as unset, both here and in the check below.
        long offsetUs = -9223372036854775807L;
        synchronized (offsetAdjuster) {
            long timestampOffsetUs = offsetAdjuster.timestampOffsetUs;
            if (timestampOffsetUs != -9223372036854775807L) {
                offsetUs = timestampOffsetUs;
            }
        }
        // Without both a sample time and an offset the section is dropped, and nothing reaches the
        // track output.
        if (timeUs == -9223372036854775807L || offsetUs == -9223372036854775807L) {
            return;
        }
        Format format = (Format) this.primary;
        // When the offset has changed, a rebuilt Format with the new subsample offset replaces
        // primary and is sent to the track before the sample, so the sample below is written under
        // it.
        if (offsetUs != format.subsampleOffsetUs) {
            FormatBuilder builder = format.buildUpon();
            builder.subsampleOffsetUs = offsetUs;
            Format updatedFormat = new Format(builder);
            this.primary = updatedFormat;
            ((TrackOutput) this.tertiary).format(updatedFormat);
        }
        // All remaining bytes form one sample, written at timeUs with flags 1 and offset 0.
        int sampleSize = data.bytesLeft();
        ((TrackOutput) this.tertiary).sampleData(sampleSize, data);
        ((TrackOutput) this.tertiary).sampleMetadata(timeUs, 1, sampleSize, 0, null);
    }

    @Override // SectionPayloadReader
    public void init(TimestampAdjuster adjuster, ExtractorOutput output, TrackIdGenerator idGenerator) {
        // Keeps the adjuster for consume, then asks the output for a track of type 5 under a newly
        // generated id. The current Format is sent at once, so the track has a format before its
        // first sample.
        this.secondary = adjuster;
        idGenerator.generateNewId();
        idGenerator.maybeThrowUninitializedError();
        TrackOutput trackOutput = output.track(idGenerator.trackId, 5);
        this.tertiary = trackOutput;
        trackOutput.format((Format) this.primary);
    }

    @Override // GraphMeRequestWithCacheCallback
    public void onSuccess(JSONObject userInfo) {
        Bundle bundle = (Bundle) this.primary;
        GetTokenLoginMethodHandler getTokenLoginMethodHandler = (GetTokenLoginMethodHandler) this.secondary;
        try {
            // A null userInfo stores a null user id. A userInfo without an id string throws
            // JSONException before onComplete runs.
            bundle.putString("com.facebook.platform.extra.USER_ID", userInfo == null ? null : userInfo.getString("id"));
            getTokenLoginMethodHandler.onComplete((LoginClient.Request) this.tertiary, bundle);
        } catch (JSONException e) {
            LoginClient loginClient = getTokenLoginMethodHandler.getLoginClient();
            LoginClient.Request request = getTokenLoginMethodHandler.getLoginClient().pendingRequest;
            String message = e.getMessage();
            ArrayList parts = new ArrayList();
            parts.add("Caught exception");
            if (message != null) {
                parts.add(message);
            }
            String join = TextUtils.join(": ", parts);
            loginClient.complete(new LoginClient.Result(request, ResultCode.ERROR, null, join, null));
        }
    }

    @Override // GraphMeRequestWithCacheCallback
    public void onFailure(FacebookException exception) {
        // Takes the same error path as a JSON failure in onSuccess. A null exception, or one
        // without a message, gives the bare text Caught exception.
        GetTokenLoginMethodHandler getTokenLoginMethodHandler = (GetTokenLoginMethodHandler) this.secondary;
        LoginClient loginClient = getTokenLoginMethodHandler.getLoginClient();
        LoginClient.Request request = getTokenLoginMethodHandler.getLoginClient().pendingRequest;
        String message = exception == null ? null : exception.getMessage();
        ArrayList parts = new ArrayList();
        parts.add("Caught exception");
        if (message != null) {
            parts.add(message);
        }
        String join = TextUtils.join(": ", parts);
        loginClient.complete(new LoginClient.Result(request, ResultCode.ERROR, null, join, null));
    }

    public void prepareExtractor(DataReader dataReader, Uri uri, Map map, long position, long length, ExtractorOutput output)
            throws OpenFailedException, ResponseCodeException, ReadFailedException, ContentTypeException, SourceException,
            CleartextException, ParserException, InterruptedIOException {
        // Every call wraps the reader in a new input at the given position and length and stores
        // it in tertiary, even when an extractor has already been chosen.
        DefaultExtractorInput input = new DefaultExtractorInput(dataReader, position, length);
        this.tertiary = input;
        // Once an extractor is chosen it is reused and not initialised again, so only the first
        // call sniffs and calls init.
        if (((Extractor) this.secondary) != null) {
            return;
        }
        Extractor[] extractors = ((ExtractorsFactory) this.primary).createExtractors(uri, map);
        // A single candidate is taken without sniffing. An empty array falls through to the error
        // below with an empty name list, giving the text None of the available extractors () could
        // read the stream.
        if (extractors.length == 1) {
            this.secondary = extractors[0];
        } else {
            for (int i = 0; i < extractors.length; i++) {
                Extractor extractor = extractors[i];
                try {
                    if (extractor.sniff(input)) {
                        this.secondary = extractor;
                        // Resets the peek position so the chosen extractor starts from the
                        // beginning of the peeked data rather than where sniffing stopped.
                        input.peekBufferPosition = 0;
                        break;
                    }
                } catch (EOFException e) {
                    // The input ended while sniffing; the next extractor is tried.
                } catch (Throwable th) {
                    // Sniffing may only peek. Unless an extractor has been chosen, the read
                    // position must still equal the start position, even when the failure is
                    // rethrown.
                    Assertions.checkState(((Extractor) this.secondary) != null || input.position == position);
                    input.peekBufferPosition = 0;
                    throw th;
                }
                Assertions.checkState(((Extractor) this.secondary) != null || input.position == position);
                input.peekBufferPosition = 0;
            }
            if (((Extractor) this.secondary) == null) {
                // The message lists the candidates' simple class names separated by commas; for
                // example, candidates A and B give None of the available extractors (A, B) could
                // read the stream.
                StringBuilder sb = new StringBuilder();
                sb.append("None of the available extractors (");
                int sdkInt = Util.SDK_INT;
                StringBuilder names = new StringBuilder();
                for (int index = 0; index < extractors.length; index++) {
                    names.append(extractors[index].getClass().getSimpleName());
                    if (index < extractors.length - 1) {
                        names.append(", ");
                    }
                }
                sb.append(names.toString());
                sb.append(") could read the stream.");
                String message = sb.toString();
                // Throws NullPointerException on a null uri before the format exception is raised.
                uri.getClass();
                throw new UnrecognizedInputFormatException(message, null, false, 1);
            }
        }
        ((Extractor) this.secondary).init(output);
    }

    @Override // ViewBinding
    public View getRoot() {
        // Valid only for an instance whose primary slot holds a ConstraintLayout; any other object
        // fails the cast.
        return (ConstraintLayout) this.primary;
    }
}
