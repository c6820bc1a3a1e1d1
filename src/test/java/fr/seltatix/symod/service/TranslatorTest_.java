/*
 * Reruns every inherited TranslatorTest case with the service built as QbeService(true) instead of
 * false. This setUp replaces the parent's, so line.separator is not set here.
 */
package fr.seltatix.symod.service;

import fr.seltatix.symod.service.resources.QbeService;

public class TranslatorTest_ 
    extends TranslatorTest
{
    @Override
    public void setUp()
        throws Exception 
        {
        m_service = new QbeService(true);
        }
}
