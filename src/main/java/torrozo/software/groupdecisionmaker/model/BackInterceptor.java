/*
 * Lets the shown screen take a back press. MainActivity calls interceptBack and skips its default
 * back handling only when the method returns true.
 */
package torrozo.software.groupdecisionmaker.model;

public interface BackInterceptor{
    boolean interceptBack();
}
