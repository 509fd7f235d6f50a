// Stand-in for the liveness SDK's page component contract: a part of a detection page, named by its tag.
package ue;

public interface PageComponent {
    String getPageTag();
}
