/*
 * Serves as one tag-driven implementation of several callbacks: extractor factory, reflective
 * extension-constructor supplier, ID3 frame filter, mapping function and bitmap decoder. The
 * constructor's int is kept in a, and apply, b, c and e each switch on it, sending any tag not
 * named in a case to that method's default branch. a(Object) and g ignore the tag, so they behave
 * the same on every instance.
 */
package androidx.media3.exoplayer.image;

import collections.CollectionUtils;

import mapping.Mapper;

import X2.x0_2;

import common.CueTiming;
import common.ExtractorConstants;
import common.SubtitleTrackInfo;

import android.graphics.Bitmap;

import androidx.arch.core.util.Function;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.datasource.BitmapUtil;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.flac.FlacExtractor;
import androidx.media3.extractor.flv.FlvExtractor;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.ogg.OggExtractor;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.CuesWithTimingSubtitle;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.Ac3Extractor;
import androidx.media3.extractor.ts.Ac4Extractor;
import androidx.media3.extractor.ts.AdtsExtractor;
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory;
import androidx.media3.extractor.ts.PsExtractor;
import androidx.media3.extractor.ts.TsExtractor;
import androidx.media3.extractor.wav.WavExtractor;
import androidx.work.impl.model.WorkSpec;

import com.applovin.impl.a3_2;
import com.applovin.impl.h3_2;
import com.applovin.impl.j3_2;
import com.applovin.impl.q2_2;
import com.applovin.impl.sdk.ad.b_2;
import com.applovin.impl.v4_2;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public final class a_2
  implements
    BitmapFactoryImageDecoder.BitmapDecoder,
    DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
    ExtractorsFactory,
    Id3Decoder.FramePredicate,
    Mapper,
    Function,
    h3_2.a_2
{
  /**
   * Selector read by every switch. For example, tag 3 makes c() return a FlacExtractor, while
   * apply() with tag 3 falls to its default and calls b_2.G.
   */
  public final int a;

  public a_2(int TAG) {
    this.a = TAG;
  }

  @Override
  public Object a(Object v) {
    // The cast means a non-Long input throws ClassCastException before j3_2.b runs.
    return j3_2.b((Long) v);
  }

  @Override
  public Object apply(Object obj) {
    switch (this.a) {
      case 7:
        {
          Track track = (Track) obj;
          int i = Mp4Extractor.B;
          return track;
        }

      case 10:
        {
          CuesWithTiming cuesWithTiming = (CuesWithTiming) obj;
          CueTiming order = CuesWithTimingSubtitle.c;
          long time = cuesWithTiming.b;
          // Only that one sentinel value is replaced with 0; any other time, such as 5000, is
          // returned as is.
          return time == -9223372036854775807L ? 0L : time;
        }

      case 17:
        {
          List workInfoPojos = (List) obj;
          String tag = WorkSpec.u;
          ArrayList workInfos;
          // A null list maps to null, not to an empty list.
          if (workInfoPojos != null) {
            Iterable iterable = (Iterable) workInfoPojos;
            workInfos = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable, 10));
            for (WorkSpec.WorkInfoPojo pojo : (Iterable<WorkSpec.WorkInfoPojo>) iterable) {
              // Each pojo is converted through its a(), so the output keeps the input's order and
              // size.
              workInfos.add(pojo.a());
            }
          } else {
            workInfos = null;
          }
          return workInfos;
        }

      // Tags 18 and 20 to 28, and every unnamed tag including 19, cast the input to v4_2 and
      // delegate to one static helper, so other input types throw ClassCastException.
      case 18:
        return a3_2.h((v4_2) obj);

      case 20:
        return q2_2.u((v4_2) obj);

      case 21:
        return q2_2.y((v4_2) obj);

      case 22:
        return q2_2.x((v4_2) obj);

      case 23:
        return q2_2.v((v4_2) obj);

      case 24:
        return q2_2.w((v4_2) obj);

      case 25:
        return b_2.H((v4_2) obj);

      case 26:
        return b_2.I((v4_2) obj);

      case 27:
        return b_2.u((v4_2) obj);

      case 28:
        return b_2.y((v4_2) obj);

      default:
        return b_2.G((v4_2) obj);
    }
  }

  @Override
  public boolean b(int header, int id0, int id1, int id2, int id3) {
    boolean isHeader = false;
    switch (this.a) {
      // Tag 5 rejects every frame.
      case 5:
        break;
      // Matches the COMM and MLLT frame ids.
      default:
        // With header 2 the fourth id is not checked, so ids 67, 79, 77, 0 pass only when header
        // is 2.
        if (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || header == 2)
            || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || header == 2)) {
          isHeader = true;
        }
        break;
    }
    return isHeader;
  }

  @Override
  public Extractor[] c() {
    // Shared by the Mp4 and Ts cases; the other extractors take no parser factory.
    SubtitleParser.Factory subtitleParserFactory = SubtitleParser.Factory.a;
    switch (this.a) {
      case 3:
        return new Extractor[] { new FlacExtractor() };

      case 4:
        return new Extractor[] { new FlvExtractor() };

      case 8:
        return new Extractor[] { new Mp4Extractor(1 << 4, subtitleParserFactory) };

      case 9:
        return new Extractor[] { new OggExtractor() };

      case 11:
        return new Extractor[] { new Ac3Extractor() };

      case 12:
        return new Extractor[] { new Ac4Extractor() };

      case 13:
        return new Extractor[] { new AdtsExtractor() };

      case 14:
        return new Extractor[] { new PsExtractor() };

      case 15:
        // Each call builds a new adjuster starting at 0, so TsExtractor instances returned by
        // separate calls do not share one.
        TimestampAdjuster adjuster = new TimestampAdjuster(0L);
        SubtitleTrackInfo trackInfo = ExtractorConstants.DEFAULT;
        x0_2 payloadReaderConfig = x0_2.e;
        DefaultTsPayloadReaderFactory factory =
          new DefaultTsPayloadReaderFactory(payloadReaderConfig);
        return new Extractor[] {
          new TsExtractor(1, subtitleParserFactory, adjuster, factory)
        };

      // Any tag not listed above, such as 0, yields a WavExtractor.
      default:
        return new Extractor[] { new WavExtractor() };
    }
  }

  @Override
  public Constructor e() throws
    ClassNotFoundException,
    IllegalAccessException,
    NoSuchMethodException,
    InvocationTargetException {

    Constructor constructor = null;
    switch (this.a) {
      // The FLAC extension is only used when its native library is available.
      case 1:
        {
          int[] extractorOrder = DefaultExtractorsFactory.e;
          // isAvailable is invoked statically with a null receiver. Boolean.TRUE.equals treats a
          // null or non-Boolean result as unavailable and returns the null constructor, while a
          // missing class surfaces as the declared ClassNotFoundException.
          return !Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary")
            .getMethod("isAvailable")
            .invoke(null))
            ? constructor
            : (Constructor) Class.forName("androidx.media3.decoder.flac.FlacExtractor")
            .asSubclass(Extractor.class)
            .getConstructor(
              int.class);
        }

      default:
        {
          int[] extractorOrder = DefaultExtractorsFactory.e;
          // Unlike the FLAC case there is no availability check here, and the looked-up
          // constructor takes no arguments rather than an int.
          return (Constructor) Class.forName("androidx.media3.decoder.midi.MidiExtractor")
            .asSubclass(Extractor.class)
            .getConstructor();
        }
    }
  }

  @Override
  public Bitmap g(int length, byte[] data) throws ImageDecoderException {
      try {
        // Example: a 100-byte array with length 80 that fails to parse gives a message ending
        // "(data.length = 100, input length = 80)".
        return BitmapUtil.a(length, data);
      } catch (ParserException e) {
        throw new ImageDecoderException(
          "Could not decode image data with BitmapFactory. (data.length = "
            + data.length
            + ", input length = "
            + length
            + ")",
          e);
      } catch (IOException ioException) {
        // Other I/O failures are wrapped with their cause but no extra message.
        throw new ImageDecoderException(ioException);
      }
  }

}
