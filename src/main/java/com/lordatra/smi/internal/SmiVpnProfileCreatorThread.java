/*
 * Builds an OpenVPN profile on a background thread and publishes it through VpnProfileProvider.
 * run() takes the decoded config template and substitutes the two caller-supplied values. It then
 * fills a placeholder with an encrypted, Base64-encoded suffix/tag string and another with the
 * Android ID, key index and a salted token. The text is parsed by ConfigParser into a VpnProfile.
 * Its app list is then filled from a stored preference or, for per-app mode, from the SDK's app
 * ids. Every literal passes through decodeString, which reads slices of the static decodeTable, so
 * initDecodeTable must run before any decoding; decodeIndex and decodeCounter are static counters
 * shared and rewritten by almost every method.
 */
package com.lordatra.smi.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lordatra.dexpack.dmicus2;
import com.lordatra.dexpack.dmicus9;
import com.lordatra.smi.discovery.Crypto;
import com.lordatra.smi.discovery.DiscoveryService;
import com.lordatra.smi.discovery.ServiceToken;
import com.lordatra.smi.proxy.AuthKey;
import com.lordatra.smi.proxy.SmiConnector;
import com.lordatra.smi.util.PreferenceUtil;
import com.lordatra.smi.wrapper.VpnProfileProvider;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ConfigParser;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public class SmiVpnProfileCreatorThread
  extends Thread
{
  /**
   * Together with decodeCounter, rewritten after many steps as some constant plus the other
   * counter, modulo 128, so both stay within 0..127.
   */
  private static int decodeIndex;
  /**
   * Filled once by initDecodeTable with 3209 chars; decodeString reads index offset + i for each
   * output char, so every offset plus length used by callers must stay within 3209.
   */
  private static char[] decodeTable = null;
  private static int decodeCounter = 1;
  /**
   * Set once in initDecodeTable and fed unchanged into the per-char transform of every
   * decodeString call.
   */
  private static long decodeSeed;
  /**
   * decodeStateA and decodeStateB are touched only by decodeString, each recomputed from the other
   * modulo 128.
   */
  private static int decodeStateA = 0;
  private static int decodeStateB = 1;
  private static final String decodedConstantA;
  private static final String decodedConstantB;
  private Context context;
  private String decodedPlaceholderA = null;
  private String decodedPlaceholderB = null;
  /**
   * Decoded config text whose placeholders run() replaces one after another; the field itself is
   * never modified.
   */
  private String decodedTemplate = null;
  /**
   * replacementA and replacementB are passed as replaceAll replacement strings, so a '$' or '\' in
   * them is read as a group reference or escape, not literal text.
   */
  private String replacementA;
  private String replacementB;
  /**
   * Joined with tag by a decoded separator, then Base64-encoded and encrypted into
   * decodedPlaceholderB.
   */
  private String suffix;
  private String tag;
  /**
   * Consulted only when no split preference is stored; PER_APP then adds the SDK's app ids to the
   * allowed list.
   */
  private VpnType vpnType = null;
  
  static
  {
    // Must come first: decodeTable is null until this call, and every decodeString below indexes
    // it.
    initDecodeTable();
    int i = MotionEvent.axisFromString("") + 15;
    float f = PointF.length(0.0F, 0.0F);
    // The comparison chain is the sign of f (-1, 0 or 1); the same pattern on longs and floats
    // recurs throughout the file.
    char c1 = (char)((f > 0.0F ? 1 : f == 0.0F ? 0 : -1) + 41356);
    long l = ViewConfiguration.getZoomControlsTimeout();
    Object[] arrayOfObject2 = new Object[1];
    decodeString(i, c1, 3044 - (l < 0L ? -1 : l == 0L ? 0 : 1), arrayOfObject2);
    // The decoded text arrives in slot 0 of the one-element array because decodeString has no
    // return value; intern returns the canonical String instance.
    decodedConstantA = ((String)arrayOfObject2[0]).intern();
    char c2 = (char)KeyEvent.keyCodeFromString("");
    Object[] arrayOfObject1 = new Object[1];
    decodeString(26 - TextUtils.indexOf("", '0', 0), c2, 2980 - TextUtils.getOffsetBefore("", 0), arrayOfObject1);
    decodedConstantB = ((String)arrayOfObject1[0]).intern();
    decodeCounter = (decodeIndex + 67) % 128;
  }
  
  /**
   * Decodes the template before storing the arguments; arguments are, in order, suffix, tag,
   * replacementA, replacementB and the VPN type.
   */
  public SmiVpnProfileCreatorThread(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4, VpnType paramVpnType)
  {
    int i = 1466 - MotionEvent.axisFromString("");
    char c = (char)(59081 - (ViewConfiguration.getPressedStateDuration() >> 16));
    long l = ExpandableListView.getPackedPositionForChild(0, 0);
    Object[] arrayOfObject2 = new Object[1];
    decodeString(i, c, -1 - (l < 0L ? -1 : l == 0L ? 0 : 1), arrayOfObject2);
    this.decodedPlaceholderA = ((String)arrayOfObject2[0]).intern();
    char c2 = (char)(32584 + TextUtils.lastIndexOf("", '0'));
    Object[] arrayOfObject1 = new Object[1];
    decodeString(View.MeasureSpec.getMode(0) + 1483, c2, 1419 + AndroidCharacter.getMirror('0'), arrayOfObject1);
    this.decodedTemplate = ((String)arrayOfObject1[0]).intern();
    this.context = paramContext;
    this.suffix = paramString1;
    this.tag = paramString2;
    this.replacementA = paramString3;
    this.replacementB = paramString4;
    this.vpnType = paramVpnType;
  }
  
  // Converts each char to hex; single-digit values get a decoded prefix
  private static String toHexEscaped(String paramString)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    // Walks every char of the input; an empty input yields an empty string.
    char[] arrayOfChar = paramString.toCharArray();
    int i = arrayOfChar.length;
    int j = 0;
    while (j < i)
    {
      int k = decodeCounter + 113;
      decodeIndex = k % 128;
      String str;
      if (k % 2 != 0) {
        // Integer.toHexString gives lowercase hex without leading zeros, e.g. 'A' (65) gives "41"
        // and char 10 gives "a".
        str = Integer.toHexString(arrayOfChar[j]);
      } else {
        str = Integer.toHexString(arrayOfChar[j]);
      }
      // Values of two or more digits are appended as they are, so a char above 0xFF such as 0x100
      // yields "100" and the output is not fixed-width per char.
      if (str.length() != 1)
      {
        localStringBuilder.append(str);
        decodeIndex = (decodeCounter + 59) % 128;
      }
      else
      {
        StringBuilder localStringBuilder1 = new StringBuilder();
        int m = -TextUtils.lastIndexOf("", '0', 0, 0);
        char c = (char)(ViewConfiguration.getLongPressTimeout() >> 16);
        long l = ExpandableListView.getPackedPositionForGroup(0);
        Object[] arrayOfObject = new Object[1];
        // Only single-digit results, chars 0..15, reach this branch and get the decoded prefix
        // placed before the digit.
        decodeString(m, c, (l < 0L ? -1 : l == 0L ? 0 : 1) + 3208, arrayOfObject);
        localStringBuilder.append(localStringBuilder1.append(((String)arrayOfObject[0]).intern()).append(str).toString());
      }
      j++;
      decodeIndex = (decodeCounter + 119) % 128;
    }
    String str = localStringBuilder.toString();
    decodeCounter = (decodeIndex + 123) % 128;
    return str;
  }
  
  // Decodes paramInt1 chars of the table starting at paramInt2 into paramArrayOfObject[0]
  private static void decodeString(int paramInt1, char paramChar, int paramInt2, Object[] paramArrayOfObject)
  {
    // Works in two passes: the first turns each table char into a long through cached reflective
    // calls, the second narrows each long to a char and builds the String.
    try
    {
      dmicus9 localdmicus9 = new dmicus9();
      // One long per output char; paramInt1 is the output length and must not be negative.
      long[] arrayOfLong = new long[paramInt1];
      // The dmicus9 object carries the loop position; the loops read only its position field to
      // decide when to stop.
      localdmicus9.position = 0;
      decodeStateB = (decodeStateA + 69) % 128;
      Throwable localThrowable;
      for (;;)
      {
        int i = localdmicus9.position;
        if (i >= paramInt1)
        {
          char[] arrayOfChar = new char[paramInt1];
          localdmicus9.position = 0;
          for (;;)
          {
            int j = localdmicus9.position;
            if (j >= paramInt1)
            {
              String str = new String(arrayOfChar);
              decodeStateA = (decodeStateB + 123) % 128;
              paramArrayOfObject[0] = str;
              return;
            }
            // Narrowing keeps only the low 16 bits of each long.
            arrayOfChar[j] = (char)(int)arrayOfLong[j];
            try
            {
              // The same dmicus9 instance is passed as both arguments; the loop ends only when
              // position reaches paramInt1, so this call has to move it forward.
              Object[] arrayOfObject = new Object[2];
              arrayOfObject[1] = localdmicus9;
              arrayOfObject[0] = localdmicus9;
              Map localMap = dmicus2.methodCache;
              // Reflective Method objects are cached in dmicus2.methodCache under fixed int keys;
              // the class is resolved and getMethod run only on the first miss, and later calls
              // reuse the entry.
              Object localObject = localMap.get(1574176701);
              if (localObject == null)
              {
                int k = View.combineMeasuredStates(0, 0) + 32;
                float f = PointF.length(0.0F, 0.0F);
                long l = ViewConfiguration.getZoomControlsTimeout();
                localObject = ((Class)dmicus2.resolveClass(k, (char)(f > 0.0F ? 1 : f == 0.0F ? 0 : -1), 1 - (l < 0L ? -1 : l == 0L ? 0 : 1))).getMethod("", Object.class, Object.class);
                localMap.put(1574176701, localObject);
              }
              ((Method)localObject).invoke(null, arrayOfObject);
            }
            catch (Throwable localThrowable1)
            {
              localThrowable = localThrowable1;
              break;
            }
          }
          break;
        }
        // Reads the source char at paramInt2 + i, so paramInt2 is the start offset of this string
        // in decodeTable.
        char c = decodeTable[paramInt2 + i];
        Map localMap;
        long l1;
        try
        {
          Object[] arrayOfObject = { (int)c };
          localMap = dmicus2.methodCache;
          Object localObject = localMap.get(-423410231);
          if (localObject == null)
          {
            localObject = ((Class)dmicus2.resolveClass(32 - (ViewConfiguration.getLongPressTimeout() >> 16), (char)(ViewConfiguration.getMinimumFlingVelocity() >> 16), -1 - TextUtils.indexOf("", '0', 0, 0))).getMethod("", int.class);
            localMap.put(-423410231, localObject);
          }
          l1 = ((Long)((Method)localObject).invoke(null, arrayOfObject)).longValue();
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
          break;
        }
        long l2 = localdmicus9.position;
        long l3 = decodeSeed;
        long l4;
        try
        {
          // The per-char transform combines the looked-up value, the current position, decodeSeed
          // and the caller's char key, so the same table slice decodes differently under a
          // different key or position.
          Object[] arrayOfObject = new Object[4];
          arrayOfObject[3] = (int)paramChar;
          arrayOfObject[2] = l3;
          arrayOfObject[1] = l2;
          arrayOfObject[0] = l1;
          Object localObject = localMap.get(1678809660);
          if (localObject == null)
          {
            int m = 32 - View.getDefaultSize(0, 0);
            char c1 = (char)TextUtils.getCapsMode("", 0, 0);
            float f = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Class localClass = (Class)dmicus2.resolveClass(m, c1, f > 0.0F ? 1 : f == 0.0F ? 0 : -1);
            localObject = localClass.getMethod("", new Class[] { long.class, long.class, long.class, int.class });
            localMap.put(1678809660, localObject);
          }
          l4 = ((Long)((Method)localObject).invoke(null, arrayOfObject)).longValue();
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
          break;
        }
        arrayOfLong[i] = l4;
        try
        {
          Object[] arrayOfObject = new Object[2];
          arrayOfObject[1] = localdmicus9;
          arrayOfObject[0] = localdmicus9;
          Object localObject = localMap.get(1574176701);
          if (localObject == null)
          {
            localObject = ((Class)dmicus2.resolveClass(31 - TextUtils.indexOf("", '0', 0), (char)KeyEvent.getDeadChar(0, 0), ViewConfiguration.getMinimumFlingVelocity() >> 16)).getMethod("", Object.class, Object.class);
            localMap.put(1574176701, localObject);
          }
          ((Method)localObject).invoke(null, arrayOfObject);
          continue;
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        break;
      }
      // Method.invoke wraps what the target throws in an InvocationTargetException, so the cause
      // is thrown when present to surface the original error.
      Throwable localThrowable2 = localThrowable.getCause();
      if (localThrowable2 != null) {
        throw localThrowable2;
      }
      throw localThrowable;
    }
    catch (Throwable localThrowable3)
    {
      // Every failure leaves the method unchecked via rethrow, and paramArrayOfObject[0] is then
      // left unset.
      throw rethrow(localThrowable3);
    }
  }
  
  // XORs the reversed input with the current auth key and hex-encodes it, prefixed by the key index
  private static String encryptPayload(String paramString)
  {
    // Reverses the input before XOR, e.g. "abc" becomes "cba".
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(paramString);
    localStringBuilder.reverse();
    AndroidCharacter.getMirror('0');
    android.os.Process.myPid();
    ViewConfiguration.getTapTimeout();
    ViewConfiguration.getScrollDefaultDelay();
    AudioTrack.getMaxVolume();
    ViewConfiguration.getScrollBarSize();
    int j = SmiConnector.getKeyToUse();
    // Both the key and the reversed text are turned into bytes with the platform default charset;
    // Crypto.xorString combines them.
    byte[] arrayOfByte1 = Crypto.xorString(AuthKey.getKey(j).getBytes(), localStringBuilder.toString().getBytes());
    String str1 = toHexEscaped(new String(arrayOfByte1));
    // The key index is prepended in decimal with no separator, e.g. index 3 gives "3" followed by
    // the hex; a multi-digit index runs straight into the hex.
    String str2 = j + str1;
    CdmaCellLocation.convertQuartSecToDecDegrees(0);
    TextUtils.getOffsetAfter("", 0);
    View.MeasureSpec.getMode(0);
    ExpandableListView.getPackedPositionForChild(0, 0);
    SystemClock.elapsedRealtime();
    ViewConfiguration.getEdgeSlop();
    Color.argb(0, 0, 0, 0);
    Color.rgb(0, 0, 0);
    TextUtils.indexOf("", '0', 0);
    int k = 79 + decodeCounter;
    decodeIndex = k % 128;
    return str2;
  }
  
  /**
   * Returns null when the preference is missing or empty, otherwise its value split on a decoded
   * pattern.
   */
  private static String[] loadSplitPreference()
  {
    long l = ExpandableListView.getPackedPositionForChild(0, 0);
    int i = 21 - (l < 0L ? -1 : l == 0L ? 0 : 1);
    char c = (char)(13653 - Gravity.getAbsoluteGravity(0, 0));
    long l1 = ViewConfiguration.getGlobalActionKeyTimeout();
    int j = 3144 - (l1 < 0L ? -1 : l1 == 0L ? 0 : 1);
    Object[] arrayOfObject = new Object[1];
    decodeString(i, c, j, arrayOfObject);
    // The preference key is itself decoded; null is passed as the default, which feeds the first
    // null check below.
    String str = PreferenceUtil.getString(((String)arrayOfObject[0]).intern(), null);
    String[] arrayOfString;
    if (str != null)
    {
      int k = decodeIndex + 125;
      decodeCounter = k % 128;
      if (!str.isEmpty())
      {
        int m = -TextUtils.lastIndexOf("", '0', 0, 0);
        char c1 = (char)(ViewConfiguration.getTouchSlop() >> 8);
        int n = Color.green(0) + 3165;
        Object[] arrayOfObject1 = new Object[1];
        decodeString(m, c1, n, arrayOfObject1);
        // String.split takes a regular expression and drops trailing empty strings, but inner
        // empty entries remain, which run() skips.
        arrayOfString = str.split(((String)arrayOfObject1[0]).intern());
      }
      else
      {
        arrayOfString = null;
      }
    }
    else
    {
      arrayOfString = null;
    }
    int i1 = decodeIndex + 3;
    decodeCounter = i1 % 128;
    return arrayOfString;
  }
  
  @Override
  public void run()
  {
    // Decoded once here and used as the Log tag for every message in run().
    int i = (android.os.Process.myTid() >> 22) + 14;
    long l = SystemClock.elapsedRealtimeNanos();
    char c = (char)((l < 0L ? -1 : l == 0L ? 0 : 1) + 41355);
    Object[] arrayOfObject1 = new Object[1];
    decodeString(i, c, MotionEvent.axisFromString("") + 3044, arrayOfObject1);
    String str1 = ((String)arrayOfObject1[0]).intern();
    // The constructor passes no Runnable to Thread, so this call has no target to run.
    super.run();
    try
    {
      Object[] arrayOfObject8 = new Object[1];
      decodeString(10 + KeyEvent.normalizeMetaState(0), (char)(49186 + View.MeasureSpec.makeMeasureSpec(0, 0)), 2950 - (ViewConfiguration.getScrollBarSize() >> 8), arrayOfObject8);
      // replaceAll treats the decoded placeholder as a regular expression and replaces every
      // match.
      String str2 = this.decodedTemplate.replaceAll(((String)arrayOfObject8[0]).intern(), this.replacementA);
      long l1 = SystemClock.currentThreadTimeMillis();
      Object[] arrayOfObject7 = new Object[1];
      decodeString(13 - (l1 < -1L ? -1 : l1 == -1L ? 0 : 1), (char)ExpandableListView.getPackedPositionGroup(0L), 2960 - (ViewConfiguration.getTapTimeout() >> 16), arrayOfObject7);
      String str3 = str2.replaceAll(((String)arrayOfObject7[0]).intern(), this.replacementB);
      StringBuilder localStringBuilder1 = new StringBuilder().append(this.suffix);
      long l2 = ExpandableListView.getPackedPositionForChild(0, 0);
      Object[] arrayOfObject6 = new Object[1];
      decodeString(-(l2 < 0L ? -1 : l2 == 0L ? 0 : 1), (char)(ViewConfiguration.getTapTimeout() >> 16), 2971 - TextUtils.indexOf("", '0', 0, 0), arrayOfObject6);
      // Builds suffix + separator + tag, the plain text that ends up encrypted.
      String str4 = localStringBuilder1.append(((String)arrayOfObject6[0]).intern()).append(this.tag).toString();
      Object[] arrayOfObject5 = new Object[1];
      decodeString(5 + TextUtils.getCapsMode("", 0, 0), (char)(783 + View.resolveSize(0, 0)), 2974 + TextUtils.indexOf("", '0', 0, 0), arrayOfObject5);
      // Flag 0 is Base64.DEFAULT, whose output can contain line breaks; the next step removes
      // every match of a decoded pattern before encryption.
      String str5 = Base64.encodeToString(str4.getBytes(((String)arrayOfObject5[0]).intern()), 0);
      float f = TypedValue.complexToFloat(0);
      char c5 = (char)Color.blue(0);
      long l3 = SystemClock.elapsedRealtimeNanos();
      Object[] arrayOfObject4 = new Object[1];
      decodeString((f > 0.0F ? 1 : f == 0.0F ? 0 : -1) + 2, c5, (l3 < 0L ? -1 : l3 == 0L ? 0 : 1) + 2977, arrayOfObject4);
      String str6 = encryptPayload(str5.replaceAll(((String)arrayOfObject4[0]).intern(), ""));
      StringBuilder localStringBuilder2 = new StringBuilder();
      int i6 = 27 + TextUtils.getOffsetAfter("", 0);
      char c6 = (char)(1 + android.os.Process.getGidForName(""));
      float f1 = TypedValue.complexToFloat(0);
      Object[] arrayOfObject3 = new Object[1];
      decodeString(i6, c6, (f1 > 0.0F ? 1 : f1 == 0.0F ? 0 : -1) + 2980, arrayOfObject3);
      // Decoded header plus the key-prefixed hex payload, kept on the instance and trimmed when
      // substituted.
      this.decodedPlaceholderB = localStringBuilder2.append(((String)arrayOfObject3[0]).intern()).append(str6).toString();
      Object[] arrayOfObject2 = new Object[1];
      decodeString(17 - TextUtils.lastIndexOf("", '0'), (char)(34091 - TextUtils.lastIndexOf("", '0', 0)), 3007 + TextUtils.indexOf("", "", 0, 0), arrayOfObject2);
      String str7 = str3.replaceAll(((String)arrayOfObject2[0]).intern(), this.decodedPlaceholderB.trim());
      // Key index read again here for the Android ID token; encryptPayload reads it on its own.
      int i1 = SmiConnector.getKeyToUse();
      String str8 = DiscoveryService.mAndroidId;
      // A failure inside this block is only printed: str7 keeps its placeholder unreplaced, and
      // parsing still goes ahead with that text.
      try
      {
        StringBuilder localStringBuilder3 = new StringBuilder().append(str8).append(i1);
        Object[] arrayOfObject9 = new Object[1];
        decodeString(1 - (ViewConfiguration.getJumpTapTimeout() >> 16), (char)View.resolveSizeAndState(0, 0, 0), 2972 - Color.blue(0), arrayOfObject9);
        // Android ID, key index, a decoded separator, then the ID encrypted with salt under the
        // key at that index.
        String str9 = localStringBuilder3.append(((String)arrayOfObject9[0]).intern()).append(ServiceToken.EncryptWithSalt(str8, AuthKey.getKey(i1))).toString();
        float f2 = TypedValue.complexToFloat(0);
        float f3 = AudioTrack.getMaxVolume();
        Object[] arrayOfObject10 = new Object[1];
        decodeString((f2 > 0.0F ? 1 : f2 == 0.0F ? 0 : -1) + 18, (char)(1 - (f3 > 0.0F ? 1 : f3 == 0.0F ? 0 : -1)), 3025 - (ViewConfiguration.getKeyRepeatDelay() >> 16), arrayOfObject10);
        str7 = str7.replaceAll(((String)arrayOfObject10[0]).intern(), str9.trim());
        android.os.Process.getElapsedCpuTime();
        TextUtils.indexOf("", '0', 0);
        ViewConfiguration.getScrollFriction();
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      // Parsing failures end in the catch blocks below, so no profile is published and the
      // provider keeps whatever it held before.
      StringReader localStringReader = new StringReader(str7);
      ConfigParser localConfigParser = new ConfigParser();
      localConfigParser.parseConfig(localStringReader);
      VpnProfile localVpnProfile = localConfigParser.convertProfile();
      // Only a positive SDK value overrides the parsed retry count; zero or negative leaves the
      // parser's value.
      int i2 = SmiSdkInteractor.getsInstance().getVpnSdkCustomRetryMax();
      if (i2 > 0)
      {
        ViewConfiguration.getEdgeSlop();
        ViewConfiguration.getMaximumFlingVelocity();
        android.os.Process.getElapsedCpuTime();
        localVpnProfile.mConnectRetryMax = Integer.toString(i2);
      }
      // The host app's own package is added before any other entry, whatever the preference or VPN
      // type.
      localVpnProfile.mAllowedAppsVpn.add(this.context.getPackageName());
      StringBuilder localStringBuilder4 = new StringBuilder();
      int i3 = 12 - (byte)KeyEvent.getModifierMetaStateMask();
      char c1 = (char)View.getDefaultSize(0, 0);
      float f4 = AudioTrack.getMaxVolume();
      Object[] arrayOfObject11 = new Object[1];
      decodeString(i3, c1, 3101 - (f4 > 0.0F ? 1 : f4 == 0.0F ? 0 : -1), arrayOfObject11);
      Log.i(str1, localStringBuilder4.append(((String)arrayOfObject11[0]).intern()).append(this.context.getPackageName()).toString());
      // A stored preference takes precedence over vpnType: the SDK app ids are used only when it
      // is missing or empty.
      String[] arrayOfString = loadSplitPreference();
      if (arrayOfString == null)
      {
        if (this.vpnType == VpnType.PER_APP)
        {
          List<String> localList = SmiSdkInteractor.getsInstance().getAppIds();
          // A null or empty id list adds nothing, leaving the host package alone in the list.
          if ((localList != null) && (localList.size() > 0))
          {
            localVpnProfile.mAllowedAppsVpn.addAll(localList);
            StringBuilder localStringBuilder5 = new StringBuilder();
            int i4 = 14 - Color.blue(0);
            char c2 = (char)View.MeasureSpec.makeMeasureSpec(0, 0);
            long l4 = SystemClock.elapsedRealtimeNanos();
            Object[] arrayOfObject12 = new Object[1];
            decodeString(i4, c2, 3124 - (l4 < 0L ? -1 : l4 == 0L ? 0 : 1), arrayOfObject12);
            Log.i(str1, localStringBuilder5.append(((String)arrayOfObject12[0]).intern()).append(localList.toString()).toString());
          }
        }
      }
      else
      {
        int j = arrayOfString.length;
        for (int k = 0; k < j; k++)
        {
          int m = decodeIndex + 43;
          decodeCounter = m % 128;
          String str10 = arrayOfString[k];
          // Empty entries from the split are skipped; the others are trimmed before being added.
          if (!str10.isEmpty())
          {
            decodeIndex = (decodeCounter + 71) % 128;
            localVpnProfile.mAllowedAppsVpn.add(str10.trim());
            View.MeasureSpec.getMode(0);
            TextUtils.indexOf("", '0', 0, 0);
            ViewConfiguration.getEdgeSlop();
          }
        }
      }
      // Set after the list is filled, so the allowed-app entries above are not marked as
      // disallowed apps.
      localVpnProfile.mAllowedAppsVpnAreDisallowed = false;
      long l5 = ViewConfiguration.getGlobalActionKeyTimeout();
      Object[] arrayOfObject13 = new Object[1];
      decodeString(6 - View.combineMeasuredStates(0, 0), (char)((l5 < 0L ? -1 : l5 == 0L ? 0 : 1) + 42350), 3137 + KeyEvent.getDeadChar(0, 0), arrayOfObject13);
      localVpnProfile.e = ((String)arrayOfObject13[0]).intern();
      // Publishing happens only when every step above succeeded; it is the single point where the
      // built profile leaves this thread.
      VpnProfileProvider.getInstance().setVpnProfile(localVpnProfile);
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    catch (ConfigParser.ConfigParseError localConfigParseError)
    {
      localConfigParseError.printStackTrace();
    }
  }
  
  /**
   * Public and static; the static initializer calls it, and calling it again simply replaces
   * decodeTable with a fresh array.
   */
  public static void initDecodeTable()
  {
    try
    {
      decodeSeed = -5775593544149603812L;
      char[] arrayOfChar = new char[3209];
      // ISO-8859-1 maps each char of the literal to one byte, and asCharBuffer reads byte pairs
      // big-endian, so filling all 3209 chars needs 6418 source bytes.
      ByteBuffer.wrap(""
        .getBytes("ISO-8859-1")).asCharBuffer().get(arrayOfChar, 0, 3209);
      decodeTable = arrayOfChar;
    }
    catch (Throwable localThrowable)
    {
      throw rethrow(localThrowable);
    }
  }
  
  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable) throws T
  {
    // The cast to T is unchecked, so the original throwable propagates unchanged while callers
    // need no throws clause; callers write "throw rethrow(...)" only to show the compiler that
    // flow ends there.
    throw (T)paramThrowable;
  }
}
