/*
 * An immutable major.minor.patch version. Each component must be 0 to 255, and the three are
 * packed into one int code at construction. Ordering, equality and hashing all use that code, and
 * toString rebuilds the dotted text.
 */
package app.version;

import app.util.check.Checks;

public final class Version implements Comparable<Version> {

	public static final Version DEFAULT_VERSION = new Version ( 1, 3, 31 );

	private final int major;

	private final int minor;

	private final int patch;

	private final int code;

	public Version ( final int major, final int minor, final int patch )
	{
		super ();
		this.major = major;
		this.minor = minor;
		this.patch = patch;
		this.code = encode ( major, minor, patch );
	}

    /**
     * Encode the version.
     * <p>
     * This will encode the components into a comparable code. A version with higher numbers
     * produces a higher value in the resulting code.
     * <p>
     * Version components must be between 0 and 255.
     */
    private final int encode ( final int major, final int minor, final int patch )
    {
        final boolean inRange = 0 <= major && major <= 255
                && 0 <= minor && minor <= 255
                && 0 <= patch && patch <= 255;
        if ( !inRange )
        {
            throw new IllegalArgumentException (
                    "Version components are out of range: " + major + "." + minor + "." + patch );
        }

        // Each component gets its own byte. For 1.3.31: 65536 + 768 + 31 = 66335.
        return major << 16 | minor << 8 | patch;
    }

	@Override
	public int compareTo ( final Version other )
	{
		// A null argument raises IllegalArgumentException from Checks rather than a
		// NullPointerException.
		Checks.checkParameterNotNull ( other, "other" );
		// Codes run from 0 to 16777215, so the difference cannot overflow. For 1.3.31 against
		// 1.4.0: 66335 - 66560 = -225.
		return this.code - other.code;
	}

	@Override
	public boolean equals ( final Object o )
	{
	    if ( this == o )
	    {
	        return true;
	    }
		// Null and non-Version objects become null here and so compare unequal.
		final Version other = o instanceof Version ? (Version)o : null;
		if ( other != null )
		{
			return this.code == other.code;
		}
        return false;
	}

	@Override
	public int hashCode ()
	{
		return this.code;
	}

    @Override
    public String toString ()
    {
        return this.major + "." + this.minor + "." + this.patch;
    }

}
