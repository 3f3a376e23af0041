/*
 * An immutable time span, kept both as calendar-like parts and as a millisecond total. Each
 * constructor fills one side from the other.
 */
package lib.type;

import java.io.Serializable;

/**
 * Período de tempo, em componentes (ano a milissegundo) e no total em milissegundos.<br>
 * No total, um ano conta 365 dias e um mês 30 dias.
 */
public final class VBIPeriod implements Serializable {
	private static final long serialVersionUID = 2608719236071961123L;

	public final long in_year;
	public final long in_month;
	public final long in_day;
	public final long in_hour;
	public final long in_minute;
	public final long in_second;
	public final long in_millisecond;
	public final long in_milliseconds;

	/**
	 * Total in milliseconds, split into days, hours, minutes, seconds and milliseconds.
	 */
	public VBIPeriod(long an_milliseconds) {
		in_milliseconds = an_milliseconds;
		in_year = 0;
		in_month = 0;
		// Days are not folded into months or years, so year and month stay 0. For example,
		// 90061001 ms gives 1 day, 1 h, 1 min, 1 s and 1 ms.
		in_day = an_milliseconds / 86400000L;
		in_hour = an_milliseconds / 3600000L % 24;
		in_minute = an_milliseconds / 60000L % 60;
		in_second = an_milliseconds / 1000L % 60;
		// A negative total gives negative parts, because Java's / and % truncate toward zero.
		in_millisecond = an_milliseconds % 1000;
	}

	public VBIPeriod(long an_year, long an_month, long an_day, long an_hour, long an_minute, long an_second, long an_millisecond) {
		in_year = an_year;
		in_month = an_month;
		in_day = an_day;
		in_hour = an_hour;
		in_minute = an_minute;
		in_second = an_second;
		in_millisecond = an_millisecond;
		// The total is approximate: 1 month and 1 day give (30 + 1) * 86400000 = 2678400000 ms.
		in_milliseconds = ((((an_year * 365 + an_month * 30 + an_day) * 24 + an_hour) * 60 + an_minute) * 60 + an_second) * 1000 + an_millisecond;
	}

	@Override
	public final String toString() {
		// Prints only the parts, from year to millisecond, separated by ';'; the total is not
		// printed.
		return in_year + ";" + in_month + ";" + in_day + ";" + in_hour + ";" + in_minute + ";" + in_second + ";" + in_millisecond;
	}
}
