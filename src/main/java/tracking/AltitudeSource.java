package tracking;

import altitude.AltitudeData;

/**
 * Reads the altitude above mean sea level and the geoid separation from a GGA sentence
 * ($GPGGA, $GNGGA, ...): fields 9 and 11, both in metres. Any other sentence, or a GGA without
 * those values (no fix yet), gives null.
 */
public final class AltitudeSource {
    private static final int ALTITUDE_FIELD = 9;
    private static final int GEOID_SEPARATION_FIELD = 11;

    public AltitudeData parse(String sentence) {
        if (sentence == null || sentence.length() < 6 || sentence.charAt(0) != '$'
                || !sentence.startsWith("GGA", 3)) {
            return null;
        }
        int checksum = sentence.indexOf('*');
        String body = (checksum >= 0 ? sentence.substring(0, checksum) : sentence).trim();
        String[] fields = body.split(",", -1);
        if (fields.length <= GEOID_SEPARATION_FIELD) {
            return null;
        }
        try {
            float altitude = Float.parseFloat(fields[ALTITUDE_FIELD]);
            float geoidSeparation = Float.parseFloat(fields[GEOID_SEPARATION_FIELD]);
            return new AltitudeData(altitude, geoidSeparation);
        } catch (NumberFormatException emptyOrInvalid) {
            return null;
        }
    }
}
