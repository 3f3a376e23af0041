/*
 * Immutable date/time value built from epoch milliseconds, a Date, a Timestamp or text, with its
 * calendar fields worked out once at construction. Text is parsed either with one mask from the
 * caller or by trying a fixed list of non-lenient formats whose unquoted length equals the input
 * length, and the mask that matched is kept for toStringWithMask. Every public constructor passes
 * a millisecond value and a mask together to a private constructor, which reads the fields from a
 * shared Calendar under its lock. Arithmetic and truncation reuse that same Calendar and return
 * new instances that carry the default mask.
 */
package lib.type;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.DateFormatSymbols;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class VBIDatetime implements Serializable, Comparable<VBIDatetime>, Cloneable {
	private static final long serialVersionUID = 7098319174413241603L;

	/**
	 * Shared symbols handed to every VBIDatetimeFormat; each format's constructor sets the era
	 * names on this one instance.
	 */
	private static final DateFormatSymbols DATE_FORMAT_SYMBOLS = DateFormatSymbols.getInstance();

	/**
	 * Epoch milliseconds; the only value used by comparison, equality, hashing and arithmetic.
	 */
	public final long in_datetime;
	/**
	 * Mask the text was parsed with or the caller gave, and MASK_DEFAULT when built from a number
	 * or a date; only toStringWithMask reads it.
	 */
	private final String is_mask;

	public final short in_year;
	/**
	 * Zero-based, as Calendar.MONTH returns it, so January is 0.
	 */
	public final byte in_month;
	public final byte in_day;
	public final byte in_hour;
	public final byte in_minute;
	public final byte in_second;
	public final short in_millisecond;
	/**
	 * Calendar.DAY_OF_WEEK value, with Sunday as 1.
	 */
	public final byte in_weekday;

	/**
	 * Single-bit flags that are combined into the mask passed to Truncate; HOUR selects
	 * HOUR_OF_DAY, not Calendar.HOUR.
	 */
	public static final byte MILLISECOND = 0x1;
	public static final byte SECOND = 0x2;
	public static final byte MINUTE = 0x4;
	public static final byte HOUR = 0x8;
	public static final byte DAY_OF_MONTH = 0x10;
	public static final byte MONTH = 0x20;
	public static final byte YEAR = 0X40;

	/**
	 * Shared by the constructor, Add, Subtract and Truncate; each sets and reads it inside
	 * synchronized(CALENDAR), because a Calendar holds mutable state.
	 */
	private static final Calendar CALENDAR = Calendar.getInstance();

	public static final String MASK_MAIN = "yyyyMMddHHmmssSSS";
	private static final VBIDatetimeFormat FORMAT_MAIN = new VBIDatetimeFormat(MASK_MAIN);

	public static final String MASK_MAIN_DATE = "yyyyMMdd";
	private static final VBIDatetimeFormat FORMAT_MAIN_DATE = new VBIDatetimeFormat(MASK_MAIN_DATE);

	public static final String MASK_MAIN_TIME = "HHmmssSSS";
	private static final VBIDatetimeFormat FORMAT_MAIN_TIME = new VBIDatetimeFormat(MASK_MAIN_TIME);

	public static final String MASK_DEFAULT = "yyyy-MM-dd HH:mm:ss.SSS";
	private static final VBIDatetimeFormat FORMAT_DEFAULT = new VBIDatetimeFormat(MASK_DEFAULT);

	public static final String MASK_DEFAULT_DATETIME = "dd/MM/yyyy HH:mm:ss.SSS";
	private static final VBIDatetimeFormat FORMAT_DEFAULT_DATETIME = new VBIDatetimeFormat(MASK_DEFAULT_DATETIME);

	public static final String MASK_DEFAULT_DATE = "yyyy-MM-dd";
	private static final VBIDatetimeFormat FORMAT_DEFAULT_DATE = new VBIDatetimeFormat(MASK_DEFAULT_DATE);

	public static final String MASK_DEFAULT_TIME = "HH:mm:ss.SSS";
	private static final VBIDatetimeFormat FORMAT_DEFAULT_TIME = new VBIDatetimeFormat(MASK_DEFAULT_TIME);

	public static final String MASK_DEFAULT_TIMEZONE = "yyyy-MM-dd'T'HH:mm:ss";
	private static final VBIDatetimeFormat FORMAT_DEFAULT_TIMEZONE = new VBIDatetimeFormat(MASK_DEFAULT_TIMEZONE);

	public static final String MASK_VBI = "dd/MM/yyyy HH:mm:ss";
	private static final VBIDatetimeFormat FORMAT_VBI = new VBIDatetimeFormat(MASK_VBI);

	public static final String MASK_VBI_DATE = "dd/MM/yyyy";
	private static final VBIDatetimeFormat FORMAT_VBI_DATE = new VBIDatetimeFormat(MASK_VBI_DATE);

	public static final String MASK_VBI_TIME = "HH:mm:ss";
	private static final VBIDatetimeFormat FORMAT_VBI_TIME = new VBIDatetimeFormat(MASK_VBI_TIME);

	/**
	 * Parse order for text given without a mask. Masks of equal length are tried in array order,
	 * so a 10-character input tries yyyy-MM-dd before dd/MM/yyyy, and an 8-character one tries
	 * HH:mm:ss before yyyyMMdd.
	 */
	private static final VBIDatetimeFormat[] ALL_MASKS = {
		FORMAT_DEFAULT,
		FORMAT_DEFAULT_DATETIME,
		FORMAT_DEFAULT_DATE,
		FORMAT_DEFAULT_TIME,

		FORMAT_VBI,
		FORMAT_VBI_DATE,
		FORMAT_VBI_TIME,

		FORMAT_MAIN,
		FORMAT_MAIN_DATE,
		FORMAT_MAIN_TIME,

		FORMAT_DEFAULT_TIMEZONE
	};
	/**
	 * Comma-separated patterns of ALL_MASKS, used only in the parse error message.
	 */
	private static String MASKS_LIST;
	static {
		String ls_mask_list = "";

		int index = 0;
		while(index < ALL_MASKS.length) {
			ls_mask_list += ALL_MASKS[index++].toPattern() + ", ";
		}

		// Drops the trailing ", " left by the loop; ALL_MASKS is non-empty, so the string is
		// always at least that long.
		MASKS_LIST = ls_mask_list.substring(0, ls_mask_list.length() - 2);
	}

	/**
	 * SimpleDateFormat that also records its mask and the mask's length without quote characters,
	 * so Parse can require the whole input to be consumed.
	 */
	private static final class VBIDatetimeFormat extends SimpleDateFormat {
		private VBIDatetimeFormat(String as_mask) throws IllegalArgumentException {
			super(as_mask, DATE_FORMAT_SYMBOLS);
			DATE_FORMAT_SYMBOLS.setEras(new String[] { "-", "+" });

			io_parse_position = new ParsePosition(0);
			is_mask = as_mask;
			// Quotes only delimit literals, so they are removed before counting:
			// yyyy-MM-dd'T'HH:mm:ss has 21 characters but matches 19 input characters.
			in_mask_length = as_mask.replace("'", "").length();

			// Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
			// them over.
			setLenient(false);
		}

		private final ParsePosition io_parse_position;

		private final String is_mask;
		private final int in_mask_length;

		private final String Format(Long an_datetime) {
			// Instants below the fixed threshold are formatted through a fresh format with the era
			// letter G put in front of the mask, unless the mask already has a G; all other
			// instants use this format unchanged.
			return ((-62135758800000L > an_datetime) && (is_mask.indexOf('G') < 0)) ? (new VBIDatetimeFormat("G" + is_mask)).format(an_datetime) : format(an_datetime);
		}

		private final Long Parse(String as_datetime) {
			Long ln_datetime = null;

			// The ParsePosition is reused between calls, so it is reset under this format's lock.
			synchronized(this) {
				io_parse_position.setIndex(0);

				Date ld_datetime = parse(as_datetime, io_parse_position);

				// A partial parse leaves the index below the mask length and counts as no match,
				// so null is returned.
				if((ld_datetime != null) && (io_parse_position.getIndex() == in_mask_length)) {
					ln_datetime = ld_datetime.getTime();
				}
			}

			return ln_datetime;
		}
	}

	/**
	 * Carries a millisecond value and a mask as one argument, so each public constructor can
	 * delegate through a single this(...) call.
	 */
	private static final class VBIDatetimeInternal {
		private final long in_datetime;
		private final String is_mask;

		private VBIDatetimeInternal(long an_datetime, String as_mask) {
			in_datetime = an_datetime;
			is_mask = as_mask;
		}
	}

	/**
	 * Current time with the default mask.
	 */
	public VBIDatetime() {
		this(Calendar.getInstance().getTimeInMillis());
	}

	public VBIDatetime(long an_datetime) {
		this(new VBIDatetimeInternal(an_datetime, MASK_DEFAULT));
	}
	/**
	 * The mask is stored as given and is turned into a format only by toStringWithMask.
	 */
	public VBIDatetime(long an_datetime, String as_mask) {
		this(new VBIDatetimeInternal(an_datetime, as_mask));
	}

	public VBIDatetime(Date ad_datetime) {
		this(ad_datetime.getTime());
	}

	public VBIDatetime(Date ad_datetime, String as_mask) {
		this(ad_datetime.getTime(), as_mask);
	}

	public VBIDatetime(java.sql.Date ad_datetime) {
		this(ad_datetime.getTime());
	}

	public VBIDatetime(java.sql.Date ad_datetime, String as_mask) {
		this(ad_datetime.getTime(), as_mask);
	}

	public VBIDatetime(Timestamp ad_datetime) {
		this(ad_datetime.getTime());
	}

	public VBIDatetime(Timestamp ad_datetime, String as_mask) {
		this(ad_datetime.getTime(), as_mask);
	}

	/**
	 * Tries the masks in ALL_MASKS and throws IllegalArgumentException listing all of them when
	 * none matches.
	 */
	public VBIDatetime(String as_datetime) throws IllegalArgumentException {
		this(ParseInternal(as_datetime, null));
	}

	/**
	 * An invalid mask throws IllegalArgumentException from the SimpleDateFormat constructor before
	 * any parsing.
	 */
	public VBIDatetime(String as_datetime, String as_mask) throws IllegalArgumentException {
		this(ParseInternal(as_datetime, new VBIDatetimeFormat(as_mask)));
	}

	/**
	 * Returns the parsed milliseconds together with the mask that accepted them; a null input
	 * skips the loop and ends in the exception.
	 */
	private static final VBIDatetimeInternal ParseInternal(String as_datetime, VBIDatetimeFormat ao_dtf) throws IllegalArgumentException {
		int index = 0;
		Long ln_datetime = null;

		VBIDatetimeFormat lo_dtf[] = ao_dtf != null ? new VBIDatetimeFormat[] { ao_dtf } : ALL_MASKS;

		if(as_datetime != null) {
			int ln_datetime_length = as_datetime.length();

			// Only masks whose unquoted length equals the input length are tried, and the loop
			// stops at the first success. If the format at index 2 matches, index becomes 3 on the
			// way out, and --index below brings it back to 2.
			for(index = 0; (index < lo_dtf.length) && (ln_datetime == null); index++) {
				if(lo_dtf[index].in_mask_length == ln_datetime_length) {
					ln_datetime = lo_dtf[index].Parse(as_datetime);
				}
			}
		}

		if(ln_datetime == null) {
			throw new IllegalArgumentException(new StringBuilder("Date/time \"").append(as_datetime).append("\" invalid or not match with masks (").append(ao_dtf == null ? MASKS_LIST : ao_dtf.toPattern()).append(")").toString());
		}

		return new VBIDatetimeInternal(ln_datetime, lo_dtf[--index].is_mask);
	}

	/**
	 * Fields come from the shared CALENDAR in the default time zone, so the same millisecond value
	 * gives different fields under a different zone.
	 */
	private VBIDatetime(VBIDatetimeInternal ao_datetime_mask) {
		in_datetime = ao_datetime_mask.in_datetime;
		is_mask = ao_datetime_mask.is_mask;

		synchronized(CALENDAR) {
			CALENDAR.setTimeInMillis(in_datetime);

			in_year = (short) CALENDAR.get(Calendar.YEAR);
			in_month = (byte) CALENDAR.get(Calendar.MONTH);
			in_day = (byte) CALENDAR.get(Calendar.DAY_OF_MONTH);
			in_hour = (byte) CALENDAR.get(Calendar.HOUR_OF_DAY);
			in_minute = (byte) CALENDAR.get(Calendar.MINUTE);
			in_second = (byte) CALENDAR.get(Calendar.SECOND);
			in_millisecond = (short) CALENDAR.get(Calendar.MILLISECOND);

			in_weekday = (byte) CALENDAR.get(Calendar.DAY_OF_WEEK);
		}
	}

	public static final boolean Datetime(String as_datetime) {
		// The cast selects the private overload; a bare null would be ambiguous with the String
		// overload.
		return Datetime(as_datetime, (VBIDatetimeFormat) null);
	}

	/**
	 * A bad mask throws here instead of returning false, because the format is built before the
	 * try is reached.
	 */
	public static final boolean Datetime(String as_datetime, String as_mask) {
		return Datetime(as_datetime, new VBIDatetimeFormat(as_mask));
	}

	/**
	 * True only when ParseInternal succeeds; a null input gives false without any parsing.
	 */
	private static final boolean Datetime(String as_datetime, VBIDatetimeFormat ao_dtf) {
		boolean lb_datetime = false;

		if(as_datetime != null) {
			try {
				ParseInternal(as_datetime, ao_dtf);

				lb_datetime = true;
			} catch(IllegalArgumentException ex) {}
		}

		return lb_datetime;
	}

	public final String toString(String as_mask) {
		// Builds a new format on each call; an invalid mask throws IllegalArgumentException.
		return new VBIDatetimeFormat(as_mask).Format(in_datetime);
	}

	/**
	 * Uses the mask kept at construction, so a value parsed from dd/MM/yyyy prints back in that
	 * layout.
	 */
	public final String toStringWithMask() {
		return new VBIDatetimeFormat(is_mask).Format(in_datetime);
	}

	/**
	 * Strict comparison of milliseconds, so equal values give false here and in Before.
	 */
	public final boolean After(VBIDatetime ad_datetime) {
		if(in_datetime > ad_datetime.in_datetime) {
			return true;
		}

		return false;
	}

	public final boolean Before(VBIDatetime ad_datetime) {
		if(in_datetime < ad_datetime.in_datetime) {
			return true;
		}

		return false;
	}

	public final VBIDatetime Add(VBIPeriod ao_period) {
		return Add(this, ao_period);
	}

	/**
	 * Fields are added from the largest to the smallest, and Calendar.add clamps the day after a
	 * month or year change: adding one month to day 31 gives day 30 when the next month has 30
	 * days. The result carries MASK_DEFAULT, not the mask of the source.
	 */
	public static final VBIDatetime Add(VBIDatetime ad_datetime, VBIPeriod ao_period) {
		synchronized(CALENDAR) {
			CALENDAR.setTimeInMillis(ad_datetime.in_datetime);
			CALENDAR.add(Calendar.YEAR, (int) ao_period.in_year);
			CALENDAR.add(Calendar.MONTH, (int) ao_period.in_month);
			CALENDAR.add(Calendar.DAY_OF_MONTH, (int) ao_period.in_day);
			CALENDAR.add(Calendar.HOUR_OF_DAY, (int) ao_period.in_hour);
			CALENDAR.add(Calendar.MINUTE, (int) ao_period.in_minute);
			CALENDAR.add(Calendar.SECOND, (int) ao_period.in_second);
			CALENDAR.add(Calendar.MILLISECOND, (int) ao_period.in_millisecond);

			return new VBIDatetime(CALENDAR.getTimeInMillis());
		}
	}

	public final VBIDatetime Subtract(VBIPeriod ao_period) {
		return Subtract(this, ao_period);
	}

	/**
	 * Same order as Add with each component negated; because of day clamping, subtracting a period
	 * does not always undo adding it.
	 */
	public static final VBIDatetime Subtract(VBIDatetime ad_datetime, VBIPeriod ao_period) {
		synchronized(CALENDAR) {
			CALENDAR.setTimeInMillis(ad_datetime.in_datetime);
			CALENDAR.add(Calendar.YEAR, (int) -ao_period.in_year);
			CALENDAR.add(Calendar.MONTH, (int) -ao_period.in_month);
			CALENDAR.add(Calendar.DAY_OF_MONTH, (int) -ao_period.in_day);
			CALENDAR.add(Calendar.HOUR_OF_DAY, (int) -ao_period.in_hour);
			CALENDAR.add(Calendar.MINUTE, (int) -ao_period.in_minute);
			CALENDAR.add(Calendar.SECOND, (int) -ao_period.in_second);
			CALENDAR.add(Calendar.MILLISECOND, (int) -ao_period.in_millisecond);

			return new VBIDatetime(CALENDAR.getTimeInMillis());
		}
	}

	/**
	 * Positive when this instant is later than the argument; VBIPeriod receives the raw
	 * millisecond difference.
	 */
	public final VBIPeriod Difference(VBIDatetime ad_datetime) {
		return new VBIPeriod(in_datetime - ad_datetime.in_datetime);
	}

	// { mask bit, calendar field, value the field is reset to }
	private final int[][] TRUNCATES = {
			{ YEAR, Calendar.YEAR, 1 },
			{ MONTH, Calendar.MONTH, Calendar.JANUARY },
			{ DAY_OF_MONTH, Calendar.DAY_OF_MONTH, 1 },
			{ HOUR, Calendar.HOUR_OF_DAY, 0 },
			{ MINUTE, Calendar.MINUTE, 0 },
			{ SECOND, Calendar.SECOND, 0 },
			{ MILLISECOND, Calendar.MILLISECOND, 0 },
	};

	/**
	 * Resets each field whose bit is set in the mask and keeps the others; for example, 0x0F
	 * clears hour, minute, second and millisecond. The result does not keep the mask.
	 */
	public final VBIDatetime Truncate(byte an_truncate_mask) {
		synchronized(CALENDAR) {
			CALENDAR.setTimeInMillis(in_datetime);

			for(int[] lh_truncate : TRUNCATES) {
				if((an_truncate_mask & lh_truncate[0]) != 0) {
					// Calendar.set only marks the field, and getTimeInMillis below recomputes the
					// time with all resets applied.
					CALENDAR.set(lh_truncate[1], lh_truncate[2]);
				}
			}

			return new VBIDatetime(CALENDAR.getTimeInMillis());
		}
	}

	public final VBIDatetime DateGet() {
		// 0x08|0x04|0x02|0x01 = 0x0F gives midnight of the same day.
		return Truncate((byte) (HOUR | MINUTE | SECOND | MILLISECOND));
	}

	public final VBIDatetime TimeGet() {
		// 0x40|0x20|0x10 = 0x70 gives year 1, January 1, with the time of day kept.
		return Truncate((byte) (YEAR | MONTH | DAY_OF_MONTH));
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		// Shallow copy; every field is final and is either a primitive or a String.
		return super.clone();
	}

	@Override
	public final int compareTo(VBIDatetime ad_datetime) {
		// Uses relational operators instead of subtracting, so extreme millisecond values cannot
		// overflow the int result.
		return in_datetime > ad_datetime.in_datetime ? 1 : in_datetime < ad_datetime.in_datetime ? -1 : 0;
	}

	@Override
	public final boolean equals(Object ad_datetime) {
		// The mask is ignored, so values parsed with different masks at the same instant are
		// equal, which agrees with compareTo and hashCode.
		if((ad_datetime instanceof VBIDatetime) && (in_datetime == ((VBIDatetime) ad_datetime).in_datetime)) {
			return true;
		}

		return false;
	}

	@Override
	public final int hashCode() {
		return Long.hashCode(in_datetime);
	}

	@Override
	public final String toString() {
		// FORMAT_DEFAULT is shared, so formatting runs under its lock; the stored mask plays no
		// part here.
		synchronized(FORMAT_DEFAULT) {
			return FORMAT_DEFAULT.Format(in_datetime);
		}
	}
}
