/*
 * Normalizes a time-range request made of since, until, period and resolution, and turns its
 * bounds into Oracle SQL date expressions. The constructor fills absent elements with empty ones
 * and rejects conflicting forms. It then derives the missing bound or period and, when a count is
 * given, the resolution step. It mutates the Time object it receives and keeps it for the getters.
 * A duration in since or until means that long before now, and a date is absolute.
 */
package fr.seltatix.symod.engine;

import fr.seltatix.symod.generated.parser.ParseException;
import fr.seltatix.symod.generated.xqbe.Period;
import fr.seltatix.symod.generated.xqbe.Resolution;
import fr.seltatix.symod.generated.xqbe.Since;
import fr.seltatix.symod.generated.xqbe.Time;
import fr.seltatix.symod.generated.xqbe.Until;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;
import javax.xml.datatype.XMLGregorianCalendar;

public class TimeParser {

  private Time m_time;

  public TimeParser(Time time) throws ParseException, DatatypeConfigurationException {

    // Complete <time> with default values
    if (time.getResolution() == null) {
      // Empty elements let every check and getter below call through without null tests.
      time.setResolution(new Resolution());
    }
    if (time.getSince() == null) {
      time.setSince(new Since());
    }
    if (time.getUntil() == null) {
      time.setUntil(new Until());
    }
    if (time.getPeriod() == null) {
      time.setPeriod(new Period());
    }

    DatatypeFactory factory = DatatypeFactory.newInstance();

    // Validate input
    int nbRes = nb(time.getResolution().getCount()) + nb(time.getResolution().getDuration());
    if (nbRes == 2) {
      throw new ParseException("You must not specify 'resolution' with both count and duration");
    }
    int nbSince = nb(time.getSince().getDate()) + nb(time.getSince().getDuration());
    if (nbSince == 2) {
      throw new ParseException("You must not specify 'since' with both date and duration");
    }
    int nbUntil = nb(time.getUntil().getDate()) + nb(time.getUntil().getDuration());
    if (nbUntil == 2) {
      throw new ParseException("You must not specify 'until' with both date and duration");
    }
    int nbPeriod = nb(time.getPeriod().getDuration());
    // Until alone cannot anchor a range, so since or period is required.
    if (nbSince + nbPeriod == 0) {
      throw new ParseException("You must specify at least 'since' or 'period'");
    }
    // adjust
    switch ( nbSince + nbUntil + nbPeriod) {
      case 2: // two of <since, until, period>
        break;
      case 1: // Only with a single 'since' or a single 'period' => until = now
        Until defaultUntil = new Until();
        defaultUntil.setDuration(DatatypeFactory.newInstance().newDuration(0L));
        time.setUntil(defaultUntil);
        // The increment sends a since-only request into the since/until branch below. A
        // period-only request instead reaches the nbSince == 0 branch.
        nbUntil++;
        break;
      case 0: // neither 'since' nor 'period'
        throw new ParseException("INTERNAL ERROR (unexpected exception)");
      default:
        throw new ParseException("You must not specify more than 2 time constraints");
    }
    if (nbSince + nbUntil == 2) { // WARNING : since/until can be date or duration
      XMLGregorianCalendar sinceDate = time.getSince().getDate();
      if (sinceDate == null) {
        // A duration becomes now minus that duration. For since P7D and a zero until, sinceDate is
        // now minus 7 days, untilDate is now, and the period becomes 604800000 ms.
        sinceDate = factory.newXMLGregorianCalendar(new GregorianCalendar());
        sinceDate.add(time.getSince().getDuration().negate());
      }
      XMLGregorianCalendar untilDate = time.getUntil().getDate();
      if (untilDate == null) {
        untilDate = factory.newXMLGregorianCalendar(new GregorianCalendar());
        untilDate.add(time.getUntil().getDuration().negate());
      }
      switch (sinceDate.compare(untilDate)) {
        case DatatypeConstants.LESSER:
          // OK
          // Override period with 'until - since'
          if (time.getPeriod().getDuration() == null) {
            long delta = untilDate.toGregorianCalendar().getTimeInMillis() 
                - sinceDate.toGregorianCalendar().getTimeInMillis();
            Duration period = factory.newDuration(delta);
            time.getPeriod().setDuration(period);
          }
          break;
        case DatatypeConstants.EQUAL:
        case DatatypeConstants.GREATER:
        // Equal bounds are rejected as well. INDETERMINATE arises when the two calendars cannot be
        // ordered, for example when time zone fields differ.
        case DatatypeConstants.INDETERMINATE:
          throw new ParseException("'since' must be before 'until' (" + sinceDate + " > " + untilDate + ")");
      }
    }
    // if since is empty, pre-computes since = until - period
    Duration period = time.getPeriod().getDuration();
    if (nbSince == 0) {
      // An until date gives since = until − period. For an until duration the durations add: until
      // P1D with period P2D gives since P3D. A period-only request has until zero, so since equals
      // the period.
      if (time.getUntil().getDate() != null) {
        XMLGregorianCalendar untilDate = time.getUntil().getDate();
        XMLGregorianCalendar sinceDate = factory.newXMLGregorianCalendar(untilDate.toGregorianCalendar());
        sinceDate.add(period.negate());
        time.getSince().setDate(sinceDate);
      }
      else {
        if (time.getUntil().getDuration() != null) {
          Duration untilDuration = time.getUntil().getDuration();
          Duration sinceDuration = untilDuration.add(period);
          time.getSince().setDuration(sinceDuration);
        }
      }
    }
    // if since is NOT empty and until is empty, pre-computes until  
    else if (nbUntil == 0) {
      // A since date gives until = since + period. For a since duration, since P7D with period P2D
      // gives until P5D.
      if (time.getSince().getDate() != null) {
        XMLGregorianCalendar sinceDate = time.getSince().getDate();
        XMLGregorianCalendar untilDate = factory.newXMLGregorianCalendar(sinceDate.toGregorianCalendar());
        untilDate.add(period);
        time.getUntil().setDate(untilDate);
      }
      else {
        if (time.getSince().getDuration() != null) {
          Duration sinceDuration = time.getSince().getDuration();
          Duration untilDuration = sinceDuration.add(period.negate());
          time.getUntil().setDuration(untilDuration);
        }
      }
    }

    // if resolution/count is specified, compute resolution/duration
    if (time.getResolution().getCount() != null) {
      XMLGregorianCalendar sinceDate = time.getSince().getDate();
      if (sinceDate == null) {
        sinceDate = factory.newXMLGregorianCalendar(new GregorianCalendar());
        sinceDate.add(time.getSince().getDuration().negate());
      }
      // The period is measured from the since date, so calendar units such as months take their
      // real length. P1D with a count of 24 gives 3600000 ms, one hour, and the integer division
      // truncates.
      long periodInMillis = period.getTimeInMillis(sinceDate.toGregorianCalendar());
      Duration resolution =
        factory.newDuration(periodInMillis / time.getResolution().getCount().intValue());
      time.getResolution().setDuration(resolution);
    }

    // Store parsed request
    m_time = time;
  }

  public int getResolutionMinutes() {
    // No hypothesis on duration => converted relative to now
    if (m_time.getResolution().getDuration() != null) {
      // Truncated to whole minutes, so 90 seconds gives 1.
      return toMinutes(m_time.getResolution().getDuration(), new Date());
    }
    else {
      return 0;
    }
  }

  public boolean isSinglePlot() {
    if (m_time.getResolution() != null) {
      // A count of 1, or a step equal to the whole period, means a single point. The count is
      // checked first, although the constructor also sets a duration from it.
      if (m_time.getResolution().getCount() != null) {
        return m_time.getResolution().getCount().intValue() == 1;
      }
      else if (m_time.getResolution().getDuration() != null){
        return m_time.getResolution().getDuration().equals(m_time.getPeriod().getDuration());
      }
      else {
        return false;
      }
    }
    else {
      return false;
    }
  }

  public int getPlot() {
    // Maps START, MIDDLE and END to 0, 1 and 2. Any other value maps to 0.
    switch (m_time.getResolution().getPlot()) {
      case START:
        return 0;
      case MIDDLE:
        return 1;
      case END:
        return 2;
      default:
        return 0;
    }
  }

  public String getSince() {
    return serialize(m_time.getSince().getDate(), m_time.getSince().getDuration());
  }

  public String getUntil() {
    return serialize(m_time.getUntil().getDate(), m_time.getUntil().getDuration());
  }

  public static int toMinutes(Duration duration, Date relativeTo) {
    // Truncates toward zero, so 90 seconds gives 1 minute.
    return (int) (duration.getTimeInMillis(relativeTo) / 60000);
  }

  private static float toDays(Duration duration, Date relativeTo) {
    // Fractional days, for example P1DT12H gives 1.5.
    return duration.getTimeInMillis(relativeTo) / (float) (24*60*60*1000);
  }

  private static final SimpleDateFormat FORMAT =
    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  private static String serialize(XMLGregorianCalendar date, Duration duration) {
    if (date != null) {
      // Formatted in the JVM default time zone. The Oracle mask matches the Java pattern field for
      // field.
      return "TO_DATE('" + FORMAT.format(date.toGregorianCalendar().getTime()) + "','YYYY-MM-DD HH24:MI:SS')";
    }
    else if (duration != null && isNonZero(duration)) { // duration specified
      return "SYSDATE - " + toDays(duration, new Date());
    }
    else {
      return "SYSDATE";
    }
  }

  private static boolean isNonZero(Duration duration) {
    try {
      return duration.isLongerThan(DatatypeFactory.newInstance().newDuration(0L));
    }
    catch (DatatypeConfigurationException e) {
      throw new RuntimeException(e);
    }
  }

  private static int nb(Object o) {
    return o != null ? 1 : 0;
  }
}
