/*
 * Provides a static null check for parameters. On a null value it throws an
 * IllegalArgumentException that names the calling method and the parameter, and it cuts this
 * class's frames from that exception's trace so the trace starts at the caller.
 */
package app.util.check;

import java.util.Arrays;
import java.util.List;

public class Checks {

    /**
     * The private constructor blocks instantiation, so the class is used only through its static
     * methods.
     */
    private Checks () {}

    public static void checkParameterNotNull ( final Object o, final String name )
    {
        if ( null == o )
        {
            throwParameterNull ( name );
        }
    }

    private static <T extends Throwable> T sanitizeTrace ( final T t )
    {
        trimStackTrace ( t, Checks.class.getName () );
        return t;
    }

    // Drops all stack frames up to and including the last one of the named class
    static <T extends Throwable> T trimStackTrace ( final T t, final String className )
    {
        final StackTraceElement[] trace = t.getStackTrace ();

        int length = trace.length;
        int pos = -1;
        for ( int i = 0; i < length; i++ )
        {
            if ( className.equals ( trace[i].getClassName () ) )
            {
                pos = i;
            }
        }

        // If no frame matches, pos stays at -1 and the whole trace is kept. With frames [Checks,
        // Checks, Checks, Version.compareTo, ...], pos is 2 and the trace starts at compareTo.
        final List<StackTraceElement> sub = Arrays.asList ( trace ).subList ( pos + 1, length );
        t.setStackTrace ( sub.toArray ( new StackTraceElement[sub.size ()] ) );

        return t;
    }

    private static void throwParameterNull ( final String paramName )
    {
        // Reads a fixed frame index, so the name in the message relies on exactly these two Checks
        // methods lying between getStackTrace and the caller. An extra wrapper would shift it.
        StackTraceElement caller = Thread.currentThread ().getStackTrace ()[3];

        final String className = caller.getClassName ();
        final String methodName = caller.getMethodName ();

        final IllegalArgumentException iae = new IllegalArgumentException (
                "Parameter specified as non-null is null: method " + className + "." + methodName
                        + ", parameter " + paramName
        );

        sanitizeTrace ( iae );

        throw iae;
    }

}
