/*
 * Declares read access to stored FAQs and sections by id, by section or by parent section, and a
 * way to record whether a FAQ was helpful.
 */
package app.faq3;

import app.model.ItemDetail;

import java.util.List;

public interface FaqRepository {
    ItemDetail findFaq(String faqId);

    List<ItemDetail> findFaqsBySection(String sectionId);

    void setFaqHelpful(boolean isHelpful, String faqId);

    ItemDetail findSection(String sectionId);

    List<ItemDetail> findSectionsByParent(String parentSectionId);

    List<ItemDetail> findSubSections(String parentSectionId);
}
