/*
 * Mutable box holding a single InterruptableInterface reference in its public value field.
 */
package oracle.express.idl.ExpressModule;

public class InterruptableInterfaceHolder
{

    public InterruptableInterfaceHolder()
    {
    }

    public InterruptableInterfaceHolder(InterruptableInterface value)
    {
        this.value = value;
    }

    public InterruptableInterface value;
}
