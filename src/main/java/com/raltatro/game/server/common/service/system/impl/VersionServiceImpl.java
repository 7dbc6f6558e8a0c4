/*
 * A transactional Spring service bean for VersionService that declares no methods or state of its
 * own.
 */
package com.raltatro.game.server.common.service.system.impl;

import com.raltatro.game.server.common.service.system.VersionService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class VersionServiceImpl implements VersionService{

}
