/*
 * Tests a vertex by its toString text, either against a regular expression or against a collection
 * of names; the constructor used decides which, since it sets the other field to null.
 */
package phoenix.visualization.network;

import java.util.Collection;
import java.util.regex.Pattern;

import org.apache.commons.collections15.Predicate;

public class VertexNamePredicate<V> implements Predicate<V>
{
    private final String regex;
    private final Collection<String> names;

    public VertexNamePredicate(String regex)
    {
        this.regex = regex;
        names = null;
    }

    public VertexNamePredicate(Collection<String> names)
    {
        regex = null;
        this.names = names;
    }

    @Override
    public boolean evaluate(V v)
    {
        if (regex != null)
        {
            // Pattern.matches compiles the expression on each call and needs the whole text to
            // match, so "ab" fails against "a".
            if (Pattern.matches(regex, v.toString()))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            if (names.contains(v.toString()))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
    }
}
